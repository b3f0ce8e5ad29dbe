package com.melvevio.games.superplatformer;

import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LevelCompletedDialog extends Group {

	/**
	 * Points use the first style, shots and meters share style2, and kills uses style3 with the
	 * large font. Meters get an "m" suffix.
	 */
	public LevelCompletedDialog(int shots,int meters, int kills, int points) {


		Image bg = new Image(SuperPlatformerGame.atlas.a("level_completed_dialog"));
		c(bg.o(), bg.p());

		b(bg);

		com.badlogic.gdx.f.a.b.j style = new com.badlogic.gdx.f.a.b.j();
		style.a = SuperPlatformerGame.font;
		style.b = new Color(-589569);

		com.badlogic.gdx.f.a.b.j style2 = new com.badlogic.gdx.f.a.b.j();
		style2.a = SuperPlatformerGame.font;
		style2.b = new Color(6750207);

		
		
		com.badlogic.gdx.f.a.b.j style3 = new com.badlogic.gdx.f.a.b.j();
		style3.a = SuperPlatformerGame.largeFont;
		style3.b = new Color(-142802689);
		
		Label label = new Label(String.valueOf(points), style);
		label.i(1.2f);
		b(label);
		label.a(o() / 2 - label.o() / 2, p() / 2 + 60);

		Label label2 = new Label(String.valueOf(shots), style2 );
		label2.i(0.85f);
		b(label2);
		label2.a(o() / 2, p() / 2 - 53);

		Label label3 = new Label(String.valueOf(meters) + "m", style2 );
		label3.i(0.85f);
		b(label3);
		label3.a(o() / 2, p() / 2 - 119);

		Label label4 = new Label(String.valueOf(kills), style3 );
		label4.i(0.75f);
		b(label4);
		label4.a(o() / 2 - 10, bg.l()+50);
		
		
		
		g okBtn = new g(new com.badlogic.gdx.f.a.c.j(
				SuperPlatformerGame.atlas.a("ok_btn")),
				new com.badlogic.gdx.f.a.c.j(SuperPlatformerGame.atlas
						.a("ok_btn_down")));
		b(okBtn);
		okBtn.b( (o()-okBtn.o())/2);
		okBtn.c( l()- okBtn.p()/2 + 5);
		// The OK button fires MessageEvent 1 from this dialog, so listeners must be added to the
		// dialog, not to the button.
		okBtn.a(new DialogOkListener(this));

	}

}

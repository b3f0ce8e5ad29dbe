/*
 * Builds the end-of-level panel as a Group sized to its background image, with labels for points,
 * shots, meters and kills and an OK button. A click on the button fires event 1 on the panel
 * through DialogOkListener.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LevelCompletedDialog extends Group {

	public LevelCompletedDialog(int shots,int meters, int kills, int points) {


		Image bg = new Image(SuperPlatformerGame.atlas.findRegion("level_completed_dialog"));
		// The group takes the background's size, so every position below is relative to that
		// image.
		setSize(bg.getWidth(), bg.getHeight());

		addActor(bg);

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		style.font = SuperPlatformerGame.font;
		style.fontColor = new Color(-589569);

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style2 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		style2.font = SuperPlatformerGame.font;
		style2.fontColor = new Color(6750207);

		
		
		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style3 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		style3.font = SuperPlatformerGame.largeFont;
		style3.fontColor = new Color(-142802689);
		
		Label label = new Label(String.valueOf(points), style);
		label.setFontScale(1.2f);
		addActor(label);
		// Centred horizontally, e.g. width 400 and a label 60 wide give x 170, placed 60 above the
		// middle.
		label.setPosition(getWidth() / 2 - label.getWidth() / 2, getHeight() / 2 + 60);

		Label label2 = new Label(String.valueOf(shots), style2 );
		label2.setFontScale(0.85f);
		addActor(label2);
		// These labels start at the centre line instead of being centred; meters sit 66 below
		// shots.
		label2.setPosition(getWidth() / 2, getHeight() / 2 - 53);

		Label label3 = new Label(String.valueOf(meters) + "m", style2 );
		label3.setFontScale(0.85f);
		addActor(label3);
		label3.setPosition(getWidth() / 2, getHeight() / 2 - 119);

		Label label4 = new Label(String.valueOf(kills), style3 );
		label4.setFontScale(0.75f);
		addActor(label4);
		// bg was just added at its default position, so this y is 50 above the panel's bottom
		// edge.
		label4.setPosition(getWidth() / 2 - 10, bg.getY()+50);
		
		
		
		ImageButton okBtn = new ImageButton(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
				SuperPlatformerGame.atlas.findRegion("ok_btn")),
				new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(SuperPlatformerGame.atlas
						.findRegion("ok_btn_down")));
		addActor(okBtn);
		okBtn.setX( (getWidth()-okBtn.getWidth())/2);
		// getY is still the group's initial y, so the button hangs half below the bottom edge,
		// raised by 5.
		okBtn.setY( getY()- okBtn.getHeight()/2 + 5);
		okBtn.addListener(new DialogOkListener(this));

	}

}

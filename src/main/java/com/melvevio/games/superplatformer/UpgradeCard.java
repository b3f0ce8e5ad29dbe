package com.melvevio.games.superplatformer;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b;

/**
 * Upgrade card whose level is rolled through settings.randomInt, with type passed as the argument.
 * refresh rolls the level again and updates both labels.
 */
public class UpgradeCard extends e {
    public int level;

    private int type;
    public String title;
    public String iconName;
    private i levelLabel;
    private i costLabel;

    public UpgradeCard(int type, String title, String iconName)
    {
        this.type = type;

        this.title = title;
        this.iconName = iconName;

        // This first roll sets the level shown when levelLabel is built; refresh at the end of the
        // constructor rolls again.
        rollLevel(type);

        c(200,280);

        e icon = new e();
        icon.b(new f(SuperPlatformerGame.atlas.a("upgrade-frame")));
        icon.c(200, 280);

        j style = new j();
        style.a = SuperPlatformerGame.font;
        style.b = new b(0xffffffff);
        i titleLabel = new i(title, style);
        titleLabel.a(18,icon.p()-75);
        titleLabel.i(0.65f);

        icon.b(titleLabel);

        f img = new f(SuperPlatformerGame.atlas.a(iconName));
        img.a(o()/2 - img.o()/2,p()/2 - img.p()/2 + 0);
        icon.b(img);

        f button = new f(SuperPlatformerGame.atlas.a("upgrade-btn"));
        button.a(icon.o()/2 - button.o()/2,icon.l() - button.p()/2+10);
        icon.b(button);

        j style2 = new j();
        style2.a = SuperPlatformerGame.font;
        style2.b = new b(0xffffffff);
        levelLabel = new i("Lv."+level,style2);
        levelLabel.a(25, button.q());
        levelLabel.i(0.75f);
        icon.b(levelLabel);

        j style3 = new j();
        style3.a = SuperPlatformerGame.font;
        style3.b = new b(0xba0000ff);
        costLabel = new i("0",style3);
        float textX = button.k() + 70;
        float textY = button.l()+button.p()/2 - costLabel.p()/2+4;
        costLabel.a(textX, textY);
        costLabel.i(0.75f);

        icon.b(costLabel);

        b(icon);

        refresh();
    }

    public void refresh()
    {
        rollLevel(type);
        levelLabel.a("Lv."+level);

        // Types 4 and 6 cost 1000 per level, the rest 500. Example: type 4 at level 3 shows 3000.
        int baseCost = type==4||type==6?1000: 500;
        costLabel.a(""+baseCost*level);
    }

    public void rollLevel(int max)
    {
        level = SuperPlatformerGame.settings.randomInt(max);
    }

}

/*
 * Drives the game headlessly through taps on named widgets to check upgrade prices and purchases.
 * Each test calls openShop first, which gives a fresh GameProgress money and a level, boots, taps
 * into the shop and returns the game's static settings for the assertions.
 */
package com.melvevio.games.superplatformer;

import static com.melvevio.games.superplatformer.Play.find;
import static com.melvevio.games.superplatformer.Play.shows;
import static com.melvevio.games.superplatformer.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvevio.games.superplatformer.data.GameProgress;
import com.melvevio.games.superplatformer.upgrade.UpgradeDialog;

import org.junit.Test;

/** The upgrade shop: what an upgrade costs and when it can be bought. */
public class UpgradeShopTest {

	private static GameProgress openShop(int money, int healthLevel) {
		Headless.start();
		GameProgress progress = new GameProgress();
		progress.setMoney(money);
		progress.setItemCount(1, healthLevel);
		Play.boot();
		tap("play_btn");
		tap("upgrade-confirm-btn");
		return SuperPlatformerGame.settings;
	}

	@Test
	public void tooLittleMoneyChargesNothingAndCancelCloses() {
		GameProgress progress = openShop(1499, 3);
		tap("upgrade-health");
		// At level 3 the next health level costs 1500, one more than the 1499 held.
		assertTrue(shows("Upgrade Health Lv.4") && shows("1500"));
		assertNull(find("upgrade-confirm-btn"));
		// With no confirm button, only the disabled button can be tapped, and it must change
		// neither money nor level.
		tap("upgrade-disble-btn");
		assertEquals(1499, progress.getMoney());
		assertEquals(3, progress.getUpgradeLevel(1));
		tap("cancel_btn");
		assertNull(find(UpgradeDialog.class));
	}

	@Test
	public void energyCosts1000PerLevelAndExactlyEnoughBuysIt() {
		GameProgress progress = openShop(1000, 1);
		tap("next_btn");
		tap("upgrade-energy");
		tap("upgrade-confirm-btn");
		tap("ok_btn");
		// Starting at 1000 money and energy level 1, the purchase leaves exactly 0, and index 4
		// rises from 1 to 2.
		assertEquals(0, progress.getMoney());
		assertEquals(2, progress.getUpgradeLevel(4));
	}
}

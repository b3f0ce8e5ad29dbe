/*
 * Stores player progress and settings in one DataStore named "super_platformer4". Each value is
 * read with a default and written back under a short string key. Per-stage values append the stage
 * number to a base key, so stage 3's score lives under "ls3" and its best distance under "ld3".
 * Item ids 1 to 6 select the same six keys in setItemCount and getUpgradeLevel.
 */
package com.melvevio.games.superplatformer.data;

import com.melvevio.DataStore;

public class GameProgress {

	private String lifePotionKey = "lp";
	private String levelScoreKey = "ls";
	private String levelDifficultyKey = "ld";
	private String soundToggleKey = "smt";
	private String musicToggleKey = "mmt";
	private String cashKey = "cash";
	private String hpItemKey = "hp";
	private String attackItemKey = "atk";
	private String rangedAttackItemKey = "ratk";
	private String energyItemKey = "energy";
	private String itemKey = "item";
	private String untiItemKey = "unti";

	private DataStore prefs = new DataStore("super_platformer4");


	public int getCompletedLevel (){
		// Returns 0 until setCompletedLevel has stored a value under the "lp" key.
		return prefs.getInt(lifePotionKey, 0);
	}

	// saves the score if it beats the stored one; returns the best score
	public int updateLevelScore (int stage,int points){
		int levelScore = getLevelScore(stage);

		if (points > levelScore ){
			levelScore = points;
			// Only a strictly higher score is written. With 120 stored, points of 90 or 120 return
			// 120 with no write, while 150 is written and returned.
			prefs.putInt(levelScoreKey+stage, levelScore);

		}
		return levelScore;


	}

	/**
	 * This only raises the stored count. A smaller n is ignored, so progress cannot be lowered
	 * through this method.
	 */
	public void setCompletedLevel (int n){
		// Equal values pass too. With 4 stored, n=4 rewrites 4 and n=3 is skipped.
		if (n >= getCompletedLevel()){
			prefs.putInt(lifePotionKey, n);
		}
	}

	public void setSoundMuted (boolean val){

		prefs.putBoolean(soundToggleKey, val);

	}

	public  int getLevelScore (int stage){
		return prefs.getInt(levelScoreKey+stage, 0);
	}

	public int updateBestDistance (int stage,int points){
		// Same read-compare-write as updateLevelScore, on "ld"+stage keys; stage 2 uses "ld2".
		int levelDifficulty = getBestDistance(stage);

		if (points > levelDifficulty ){
			levelDifficulty = points;
			prefs.putInt(levelDifficultyKey+stage, levelDifficulty);

		}
		return levelDifficulty;


	}


	public void setMusicMuted (boolean val){
		prefs.putBoolean(musicToggleKey, val);
	}

	public boolean isSoundMuted (){
		return prefs.getBoolean(soundToggleKey, false);

	}

	public boolean isMusicMuted (){
		return prefs.getBoolean(musicToggleKey, false);
	}


	public int getBestDistance (int stage){
		return prefs.getInt(levelDifficultyKey+stage,0);
	}

	public void setItemCount(int id,int n){
		// Any id outside 1 to 6 writes nothing, and n is stored as given, including zero or
		// negatives.
		if(id == 1){
			prefs.putInt(hpItemKey,n);
		}else if (id == 2){
			prefs.putInt(attackItemKey,n);
		}else if (id == 3){
			prefs.putInt(rangedAttackItemKey,n);
		}else if (id == 4){
			prefs.putInt(energyItemKey,n);
		}else if (id == 5){
			prefs.putInt(itemKey,n);
		}else if (id == 6){
			prefs.putInt(untiItemKey,n);
		}
	}

	public int getMoney(){return prefs.getInt(cashKey,0);}

	public void setMoney(int amount){prefs.putInt(cashKey, amount);}

	// a stored count of zero or less is reset to one before it is read
	public int getUpgradeLevel(int id){
		// Starting at 1 makes any id outside 1 to 6 return 1 without touching storage.
		int r = 1;
		if(id == 1){
			// A missing key reads as the default 0, so it is written as 1 and re-read. A stored
			// -2, or no value, gives 1; a stored 3 gives 3.
			if(prefs.getInt(hpItemKey,0) <= 0){
				setItemCount(id,1);
			}
			r =  prefs.getInt(hpItemKey,0);
		}else if (id == 2){
			if(prefs.getInt(attackItemKey,0) <= 0){
				setItemCount(id,1);
			}
			r = prefs.getInt(attackItemKey,0);
		}else if (id == 3){
			if(prefs.getInt(rangedAttackItemKey,0) <= 0){
				setItemCount(id,1);
			}
			r = prefs.getInt(rangedAttackItemKey,0);
		}else if (id == 4){
			if(prefs.getInt(energyItemKey,0) <= 0){
				setItemCount(id,1);
			}
			r = prefs.getInt(energyItemKey,0);
		}else if (id == 5){
			if(prefs.getInt(itemKey,0) <= 0){
				setItemCount(id,1);
			}
			r = prefs.getInt(itemKey,0);
		}else if (id == 6){
			if(prefs.getInt(untiItemKey,0) <= 0){
				setItemCount(id,1);
			}
			r = prefs.getInt(untiItemKey,0);
		}
		return r;
	}

}

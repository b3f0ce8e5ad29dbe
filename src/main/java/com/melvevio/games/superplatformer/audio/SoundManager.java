/*
 * Maps short string keys to music and sound-effect files in a libGDX AssetManager and plays them.
 * It keeps a list of the music tracks it started, so volume changes and stops reach them all at
 * once. playMusic and playMusicOnce add to that list, stopMusic removes one track or clears it,
 * and applyVolumes, muteMusic and lowerMusicVolume walk it to set volumes. The mute flags are read
 * from the game settings only in applyVolumes, so playSound and the volume helpers act on whatever
 * applyVolumes last read. AssetManager.get throws for an asset that is not loaded, so every file
 * must be loaded before its name is played.
 */
package com.melvevio.games.superplatformer.audio;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class SoundManager {
	
	/**
	 * Tracks started through this class; entries leave the list only through one of the stopMusic
	 * overloads.
	 */
	private com.badlogic.gdx.utils.Array<Music> playingMusic = new com.badlogic.gdx.utils.Array<Music>();
	private AssetManager assetManager;
	private boolean sfxMuted;
	private boolean musicMuted;

	public SoundManager(AssetManager assetMgr){
		this.assetManager = assetMgr;
	}
	
	/**
	 * Returns null for any key other than the three below, and callers treat null as nothing to
	 * play.
	 */
	private Music getMusic(String name){

		Music music = null;
		if(name.equals("intro")){
			music = assetManager.get("sounds/music/intro.ogg", Music.class);
			

		}else if(name.equals("level1")){
			music = assetManager.get("sounds/music/level1.ogg", Music.class);
			
		}else if(name.equals("boss1")){
			music = assetManager.get("sounds/music/boss1.ogg", Music.class);
			

		}
		
		return music;

	}

	public void applyVolumes(){

		sfxMuted = SuperPlatformerGame.settings.isSoundMuted();
		musicMuted = SuperPlatformerGame.settings.isMusicMuted();

		// Playing tracks get 0.5 unless music is muted, so a call here also undoes muteMusic and
		// lowerMusicVolume.
		for(Music m : playingMusic){
			if(musicMuted ){
				m.setVolume(0);
			}else{
				m.setVolume(0.5f);
			}
		}

	}
	
	public void playMusic(String name ){
		
		Music music  = getMusic(name);

		if(music == null) return;
		// Returning early for a running track keeps a second call from restarting it or adding it
		// again.
		if(music.isPlaying()) return;
		music.setLooping(true);
		music.play();

		playingMusic.add(music);
		
		// Re-reads the settings so the track just started gets the muted or normal volume at once.
		applyVolumes();
	}
	
	
	// like playMusic, but plays the track once without looping
	public void playMusicOnce(String name){
		Music music  = getMusic(name);
		if(music == null || music.isPlaying()) return;
		// playMusic turns looping on and starts the track, so looping is switched off right after;
		// the check above makes sure a track that was already running keeps its looping setting.
		playMusic(name);
		music.setLooping(false);
	}

	public void muteMusic(){
		
		// Only volumes change here and musicMuted keeps its value, so the next applyVolumes sets
		// the tracks back to 0.5 unless the settings say music is muted.
		if(!musicMuted){
			for(Music m : playingMusic){
				m.setVolume(0);
			}
		}

	}
	
	public void stopMusic(String name){
		Music music = getMusic(name);
		if(music != null){
			music.stop();
			// The true argument compares by identity, removing this exact Music instance from the
			// list.
			playingMusic.removeValue(music ,true);
		}
	}
	
	public void lowerMusicVolume(){
		
		if(!musicMuted){
			for(Music m : playingMusic){
				m.setVolume(0.25f);
			}
		}
		
	}

	public void playSound(String name){

		  // Uses the flag from the last applyVolumes; a name not listed below plays nothing.
		  if(sfxMuted) return;

		if(name.equals("attack")){

			assetManager.get("sounds/attack.mp3", Sound.class).play();

		}else if(name.equals("attack2")){

			assetManager.get("sounds/attack2.mp3", Sound.class).play();

		}else if(name.equals("eatk_lasor")){

			assetManager.get("sounds/eatk_lasor.mp3", Sound.class).play();

		}else if(name.equals("eatk_lion")){

			assetManager.get("sounds/eatk_lion.mp3", Sound.class).play();

		}else if(name.equals("eatk_wave")){

			assetManager.get("sounds/eatk_wave.mp3", Sound.class).play();

		}else if(name.equals("eatk_ground")){

			assetManager.get("sounds/eatk_ground.mp3", Sound.class).play();

		}else if(name.equals("unti")){

			assetManager.get("sounds/unti.mp3", Sound.class).play();

		}else if(name.equals("dash")){

			assetManager.get("sounds/dash.mp3", Sound.class).play();

		}else if(name.equals("jump")){

			assetManager.get("sounds/jump.mp3", Sound.class).play();

		}else if(name.equals("click")){

			assetManager.get("sounds/click.mp3", Sound.class).play();

		}else if(name.equals("coin")){

			assetManager.get("sounds/coin.mp3", Sound.class).play();

		}else if(name.equals("enemy_attack")){

			assetManager.get("sounds/enemy_attack.mp3", Sound.class).play();

		}else if(name.equals("guard")){

			assetManager.get("sounds/guard.mp3", Sound.class).play();

		}else if(name.equals("heal")){

			assetManager.get("sounds/heal.mp3", Sound.class).play();

		}else if(name.equals("hit")){

			assetManager.get("sounds/hit.ogg", Sound.class).play();

		}else if(name.equals("hit2")){

			assetManager.get("sounds/hit2.mp3", Sound.class).play();

		}else if(name.equals("bullet_pack")){

			assetManager.get("sounds/bullet_pack.ogg", Sound.class).play();

		}else if(name.equals("bullet")){

			assetManager.get("sounds/bullet.mp3", Sound.class).play();

		}else if(name.equals("level_completed")){

			assetManager.get("sounds/level_completed.mp3", Sound.class).play();

		}else if(name.equals("warning")){

			assetManager.get("sounds/warning.mp3", Sound.class).play();

		}
		
		
	}
	

	/**
	 * The no-argument overload stops every tracked track and empties the list, so later volume
	 * calls touch nothing until playMusic runs again.
	 */
	public void stopMusic(){
		
		//stop all musics
		for(Music m : playingMusic){
			m.stop();
		}
		playingMusic.clear();
	}

}

package com.melvevio.games.superplatformer.audio;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class SoundManager {
	
	private com.badlogic.gdx.utils.Array loadedMusic = new com.badlogic.gdx.utils.Array();
	private AssetManager assetManager;
	private boolean sfxMuted;
	private boolean musicMuted;

	public SoundManager(AssetManager assetMgr){
		this.assetManager = assetMgr;
	}
	
	private Music loadMusic(String name){

		Music music = null;
		if(name.equals("intro")){
			music = (Music) assetManager.get("sounds/music/intro.ogg", Music.class);
			

		}else if(name.equals("level1")){
			music = (Music) assetManager.get("sounds/music/level1.ogg", Music.class);
			
		}else if(name.equals("boss1")){
			music = (Music) assetManager.get("sounds/music/boss1.ogg", Music.class);
			

		}
		
		return music;

	}

	public void applyVolumes(){

		sfxMuted = SuperPlatformerGame.settings.isSoundMuted();
		musicMuted = SuperPlatformerGame.settings.isMusicMuted();

		for(Music m : (Iterable<Music>) loadedMusic){
			if(musicMuted ){
				m.setVolume(0);
			}else{
				m.setVolume(0.5f);
			}
		}

	}
	
	public void playMusic(String name ){
		
		Music music  = loadMusic(name);

		if(music == null) return;
		if(music.isPlaying()) return;
		music.setLooping(true);
		music.play();

		loadedMusic.add(music);
		
		applyVolumes();
	}
	
	
	// like playMusic, but plays the track once without looping
	public void playMusicOnce(String name){
		Music music  = loadMusic(name);
		if(music == null || music.isPlaying()) return;
		playMusic(name);
		music.setLooping(false);
	}

	public void muteMusic(){
		
		if(!musicMuted){
			for(Music m : (Iterable<Music>) loadedMusic){
				m.setVolume(0);
			}
		}

	}
	
	public void stopMusic(String name){
		Music music = loadMusic(name);
		if(music != null){
			music.stop();
			loadedMusic.removeValue(music ,true);
		}
	}
	
	public void lowerMusicVolume(){
		
		if(!musicMuted){
			for(Music m : (Iterable<Music>) loadedMusic){
				m.setVolume(0.25f);
			}
		}
		
	}

	public void playSound(String name){

		  if(sfxMuted) return;

		if(name.equals("attack")){

			((Sound)assetManager.get("sounds/attack.mp3", Sound.class)).play();

		}else if(name.equals("attack2")){

			((Sound)assetManager.get("sounds/attack2.mp3", Sound.class)).play();

		}else if(name.equals("eatk_lasor")){

			((Sound)assetManager.get("sounds/eatk_lasor.mp3", Sound.class)).play();

		}else if(name.equals("eatk_lion")){

			((Sound)assetManager.get("sounds/eatk_lion.mp3", Sound.class)).play();

		}else if(name.equals("eatk_wave")){

			((Sound)assetManager.get("sounds/eatk_wave.mp3", Sound.class)).play();

		}else if(name.equals("eatk_ground")){

			((Sound)assetManager.get("sounds/eatk_ground.mp3", Sound.class)).play();

		}else if(name.equals("unti")){

			((Sound)assetManager.get("sounds/unti.mp3", Sound.class)).play();

		}else if(name.equals("dash")){

			((Sound)assetManager.get("sounds/dash.mp3", Sound.class)).play();

		}else if(name.equals("jump")){

			((Sound)assetManager.get("sounds/jump.mp3", Sound.class)).play();

		}else if(name.equals("click")){

			((Sound)assetManager.get("sounds/click.mp3", Sound.class)).play();

		}else if(name.equals("coin")){

			((Sound)assetManager.get("sounds/coin.mp3", Sound.class)).play();

		}else if(name.equals("enemy_attack")){

			((Sound)assetManager.get("sounds/enemy_attack.mp3", Sound.class)).play();

		}else if(name.equals("guard")){

			((Sound)assetManager.get("sounds/guard.mp3", Sound.class)).play();

		}else if(name.equals("heal")){

			((Sound)assetManager.get("sounds/heal.mp3", Sound.class)).play();

		}else if(name.equals("hit")){

			((Sound)assetManager.get("sounds/hit.ogg", Sound.class)).play();

		}else if(name.equals("hit2")){

			((Sound)assetManager.get("sounds/hit2.mp3", Sound.class)).play();

		}else if(name.equals("bullet_pack")){

			((Sound)assetManager.get("sounds/bullet_pack.ogg", Sound.class)).play();

		}else if(name.equals("bullet")){

			((Sound)assetManager.get("sounds/bullet.mp3", Sound.class)).play();

		}else if(name.equals("level_completed")){

			((Sound)assetManager.get("sounds/level_completed.mp3", Sound.class)).play();

		}else if(name.equals("warning")){

			((Sound)assetManager.get("sounds/warning.mp3", Sound.class)).play();

		}
		
		
	}
	

	public void stopMusic(){
		
		//stop all musics
		for(Music m : (Iterable<Music>) loadedMusic){
			m.stop();
		}
		loadedMusic.clear();
	}

}

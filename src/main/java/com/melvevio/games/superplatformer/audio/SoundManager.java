package com.melvevio.games.superplatformer.audio;

import com.badlogic.gdx.a.f;
import com.badlogic.gdx.b.a_2;
import com.badlogic.gdx.b.c;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class SoundManager {
	
	private com.badlogic.gdx.utils.a_2 loadedMusic = new com.badlogic.gdx.utils.a_2();
	private f assetManager;
	private boolean sfxMuted;
	private boolean musicMuted;

	public SoundManager(f assetMgr){
		this.assetManager = assetMgr;
	}
	
	private a_2 loadMusic(String name){

		a_2 music = null;
		if(name.equals("intro")){
			music = (a_2) assetManager.a("sounds/music/intro.ogg", a_2.class);
			

		}else if(name.equals("level1")){
			music = (a_2) assetManager.a("sounds/music/level1.ogg", a_2.class);
			
		}else if(name.equals("boss1")){
			music = (a_2) assetManager.a("sounds/music/boss1.ogg", a_2.class);
			

		}
		
		return music;

	}

	public void applyVolumes(){

		sfxMuted = SuperPlatformerGame.settings.isSoundMuted();
		musicMuted = SuperPlatformerGame.settings.isMusicMuted();

		for(a_2 m : (Iterable<a_2>) loadedMusic){
			if(musicMuted ){
				m.a(0);
			}else{
				m.a(0.5f);
			}
		}

	}
	
	public void playMusic(String name ){
		
		a_2 music  = loadMusic(name);

		if(music == null) return;
		if(music.d()) return;
		music.a(true);
		music.a();

		loadedMusic.a(music);
		
		applyVolumes();
	}
	
	
	public void muteMusic(){
		
		if(!musicMuted){
			for(a_2 m : (Iterable<a_2>) loadedMusic){
				m.a(0);
			}
		}

	}
	
	public void stopMusic(String name){
		a_2 music = loadMusic(name);
		if(music != null){
			music.b();
			loadedMusic.c(music ,true);
		}
	}
	
	public void lowerMusicVolume(){
		
		if(!musicMuted){
			for(a_2 m : (Iterable<a_2>) loadedMusic){
				m.a(0.75f);
			}
		}
		
	}

	public void playSound(String name){

		  if(sfxMuted) return;

		if(name.equals("attack")){

			((c)assetManager.a("sounds/attack.mp3", c.class)).a();

		}else if(name.equals("attack2")){

			((c)assetManager.a("sounds/attack2.mp3", c.class)).a();

		}else if(name.equals("eatk_lasor")){

			((c)assetManager.a("sounds/eatk_lasor.mp3", c.class)).a();

		}else if(name.equals("eatk_lion")){

			((c)assetManager.a("sounds/eatk_lion.mp3", c.class)).a();

		}else if(name.equals("eatk_wave")){

			((c)assetManager.a("sounds/eatk_wave.mp3", c.class)).a();

		}else if(name.equals("eatk_ground")){

			((c)assetManager.a("sounds/eatk_ground.mp3", c.class)).a();

		}else if(name.equals("unti")){

			((c)assetManager.a("sounds/unti.mp3", c.class)).a();

		}else if(name.equals("dash")){

			((c)assetManager.a("sounds/dash.mp3", c.class)).a();

		}else if(name.equals("jump")){

			((c)assetManager.a("sounds/jump.mp3", c.class)).a();

		}else if(name.equals("click")){

			((c)assetManager.a("sounds/click.mp3", c.class)).a();

		}else if(name.equals("coin")){

			((c)assetManager.a("sounds/coin.mp3", c.class)).a();

		}else if(name.equals("enemy_attack")){

			((c)assetManager.a("sounds/enemy_attack.mp3", c.class)).a();

		}else if(name.equals("guard")){

			((c)assetManager.a("sounds/guard.mp3", c.class)).a();

		}else if(name.equals("heal")){

			((c)assetManager.a("sounds/heal.mp3", c.class)).a();

		}else if(name.equals("hit")){

			((c)assetManager.a("sounds/hit.ogg", c.class)).a();

		}else if(name.equals("hit2")){

			((c)assetManager.a("sounds/hit2.mp3", c.class)).a();

		}else if(name.equals("bullet_pack")){

			((c)assetManager.a("sounds/bullet_pack.ogg", c.class)).a();

		}else if(name.equals("bullet")){

			((c)assetManager.a("sounds/bullet.mp3", c.class)).a();

		}else if(name.equals("level_completed")){

			((c)assetManager.a("sounds/level_completed.mp3", c.class)).a();

		}else if(name.equals("warning")){

			((c)assetManager.a("sounds/warning.mp3", c.class)).a();

		}
		
		
	}
	

	public void dispose(){
		
		//stop all musics
		for(a_2 m : (Iterable<a_2>) loadedMusic){
			m.b();
		}
		loadedMusic.d();
	}

}

package com.melvevio.games.animation;

import com.badlogic.gdx.d.b.a.b;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AnimationActor extends Image{

	private b animator;
	private int[] frameIndices;
	private MapLayer keyFrame;
	private i target;
	
	/**
	 * The first entry whose name equals startFrameName becomes the only frame index and the key
	 * frame.
	 */
	public AnimationActor(i target,TiledMap animation,String startFrameName,com.badlogic.gdx.graphics.g2d.a_2 atlas)	{
				
		// stays -1 when no layer has the given name
		int startIndex = -1;
		int nFrames = animation.a().a();
		// The break keeps the first match if several entries share the name.
		for(int i=0;i<nFrames;i++){
			if(animation.a().a(i).a().equals(startFrameName)){
				startIndex = i;
				keyFrame = animation.a().a(i);
				break;
			}
		}
		
		setFrames(target, animation, new int[]{startIndex}, atlas);
	}
	
	private void setFrames(i target,TiledMap animation,int[] indices,com.badlogic.gdx.graphics.g2d.a_2 atlas){
		this.target = target;
		this.frameIndices = indices;
		animator = new b(animation,1,atlas);	
	}
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
		batch.b();
		animator.a(target);
		animator.a(frameIndices);
		batch.a();
	}
}

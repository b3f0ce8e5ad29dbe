package com.melvevio.games.animation;

import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AnimationActor extends Image{

	private OrthogonalTiledMapRenderer animator;
	private int[] frameIndices;
	private MapLayer keyFrame;
	private OrthographicCamera target;
	
	/**
	 * The first entry whose name equals startFrameName becomes the only frame index and the key
	 * frame.
	 */
	public AnimationActor(OrthographicCamera target,TiledMap animation,String startFrameName,com.badlogic.gdx.graphics.g2d.Batch atlas)	{
				
		// stays -1 when no layer has the given name
		int startIndex = -1;
		int nFrames = animation.getLayers().getCount();
		// The break keeps the first match if several entries share the name.
		for(int i=0;i<nFrames;i++){
			if(animation.getLayers().get(i).getName().equals(startFrameName)){
				startIndex = i;
				keyFrame = animation.getLayers().get(i);
				break;
			}
		}
		
		setFrames(target, animation, new int[]{startIndex}, atlas);
	}
	
	private void setFrames(OrthographicCamera target,TiledMap animation,int[] indices,com.badlogic.gdx.graphics.g2d.Batch atlas){
		this.target = target;
		this.frameIndices = indices;
		animator = new OrthogonalTiledMapRenderer(animation,1,atlas);	
	}
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		batch.end();
		animator.setView(target);
		animator.render(frameIndices);
		batch.begin();
	}
}

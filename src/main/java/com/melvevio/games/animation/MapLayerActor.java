/*
 * Draws one layer of a tiled map as a scene2d actor. The constructor looks up the layer by name
 * and keeps its index; each draw pauses the scene's batch, renders that layer through its own map
 * renderer from the camera's current view, and then resumes the batch.
 */
package com.melvevio.games.animation;

import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MapLayerActor extends Image{

	private OrthogonalTiledMapRenderer renderer;
	private int[] layerIndices;
	private MapLayer layer;
	private OrthographicCamera camera;
	
	/**
	 * The first layer whose name equals layerName becomes the only layer index and the drawn
	 * layer.
	 */
	public MapLayerActor(OrthographicCamera camera,TiledMap map,String layerName,com.badlogic.gdx.graphics.g2d.Batch batch)	{
				
		// stays -1 when no layer has the given name
		int layerIndex = -1;
		int nLayers = map.getLayers().getCount();
		for(int i=0;i<nLayers;i++){
			if(map.getLayers().get(i).getName().equals(layerName)){
				layerIndex = i;
				layer = map.getLayers().get(i);
				break;
			}
		}
		
		setLayers(camera, map, new int[]{layerIndex}, batch);
	}
	
	private void setLayers(OrthographicCamera camera,TiledMap map,int[] indices,com.badlogic.gdx.graphics.g2d.Batch batch){
		this.camera = camera;
		this.layerIndices = indices;
		// Unit scale 1 maps one map pixel to one world unit.
		renderer = new OrthogonalTiledMapRenderer(map,1,batch);	
	}
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		// The renderer begins and ends the same batch itself, so the scene's pass must be ended
		// first and reopened for the actors drawn after.
		batch.end();
		// Set every frame so the layer follows camera moves.
		renderer.setView(camera);
		renderer.render(layerIndices);
		batch.begin();
	}
}

/*
 * Keeps a fixed number of DrawableLayer instances addressed by Layer.value() and draws them in
 * ascending index. Lower layers paint first, so higher indices appear on top. unload empties every
 * layer and the list but keeps mLayerCount, and reload uses that count to rebuild the same number
 * of empty layers.
 */
package astro.engine.screens;

import android.graphics.Canvas;

import astro.engine.components.enums.Layer;
import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSArrayList;

public class DrawableLayers {

    //#####################
    //## Component Fields ##
    //#####################

    private CSArrayList<DrawableLayer> mLayers = null;
    public int mLayerCount                     = 0;

    private DrawableLayer mLayerToDraw         = null;

    //#############################
    //## Constructors/Initialize ##
    //#############################

    public DrawableLayers(final int layers) {
        initialise(layers);
    }

    //#############
    //## Methods ##
    //#############

    private void initialise(final int layers) {
        // The list is created with room for the given count, and then one empty layer is put at
        // each index 0 to layers - 1.
        mLayers = new CSArrayList<DrawableLayer>(layers);
        for (int i = 0; i < layers; ++i) {
            mLayers.add(i, new DrawableLayer());
        }
        // Kept so reload can recreate the same number of layers.
        mLayerCount = layers;
    }

    public void unload() {
        for (DrawableLayer d : mLayers) {
            d.clear();
        }
        // After this the list is empty, so add and remove fail until reload rebuilds the layers.
        mLayers.clear();
    }

    public void reload() {
        unload();
        initialise(mLayerCount);
    }
    
    public void add(Layer layer, IDrawable drawable) {
        // layer.value() is used directly as the list index, so it must be below the layer count.
        mLayers.get(layer.value()).add(drawable);
    }

    public void addRange(Layer layer, IDrawable... drawables) {
        mLayers.get(layer.value()).addRange(drawables);
    }

    public boolean remove(Layer layer, IDrawable drawable) {
        return mLayers.get(layer.value()).remove(drawable);
    }

    public void draw(Canvas canvas) {
        // Ascending order paints layer 0 first, beneath every later layer.
        for (int l = 0; l < mLayerCount; ++l) {
            // After unload, every index is out of range; catching the exception makes draw paint
            // nothing rather than fail.
            try {
                mLayerToDraw = mLayers.get(l);
                if (mLayerToDraw != null) {
                    mLayers.get(l).draw(canvas);
                }
            }
            catch (IndexOutOfBoundsException e) { }
        }
    }
}

package com.smart.system.videoplayer.videoplayer.render;

import android.content.Context;

/**
 * Makes the render view of a player; the default one is a TextureRenderView.
 */
public class RenderViewFactory {

    public static RenderViewFactory create() {
        return new RenderViewFactory();
    }

    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}

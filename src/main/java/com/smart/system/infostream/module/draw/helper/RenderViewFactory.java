/*
 * Supplies render views to the video player. Each createRenderView call wraps a new
 * TextureRenderView in a DrawVideoPlayerRenderView instead of using the base factory's view, and
 * create is shorthand for the constructor.
 */
package com.smart.system.infostream.module.draw.helper;

import android.content.Context;

import com.smart.system.videoplayer.videoplayer.render.IRenderView;
import com.smart.system.videoplayer.videoplayer.render.TextureRenderView;

public class RenderViewFactory extends com.smart.system.videoplayer.videoplayer.render.RenderViewFactory {
	
	public static RenderViewFactory create() {
		return new RenderViewFactory();
	}
	
	@Override
	public IRenderView createRenderView(Context context) {
		return new DrawVideoPlayerRenderView(new TextureRenderView(context));
	}
	
	public RenderViewFactory() {
	}
}

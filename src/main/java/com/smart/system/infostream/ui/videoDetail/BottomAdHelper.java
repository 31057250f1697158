package com.smart.system.infostream.ui.videoDetail;

/**
 * 底部广告 Helper
 */
public class BottomAdHelper {


}

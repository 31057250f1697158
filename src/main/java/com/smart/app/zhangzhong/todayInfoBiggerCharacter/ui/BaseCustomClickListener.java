package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import com.smart.system.infostream.ui.OnCustomClickListener;

/**
 * 按钮点击监听
 */
public abstract class BaseCustomClickListener extends OnCustomClickListener {

}

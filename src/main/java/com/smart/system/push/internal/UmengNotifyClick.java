/*
 * Abstract subclass of BaseNotifyClick that adds no members of its own.
 */
package com.smart.system.push.internal;

import com.smart.system.push.BaseNotifyClick;

public abstract class UmengNotifyClick extends BaseNotifyClick {
}

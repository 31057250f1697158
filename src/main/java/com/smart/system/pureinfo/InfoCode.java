/*
 * Declares a pure-info InfoCode that adds nothing to the common interface.
 */
package com.smart.system.pureinfo;

public interface InfoCode extends com.smart.system.commonlib.analysis.InfoCode {

}

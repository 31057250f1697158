/*
 * Fieldless type for NewsTextBean's "ad" value; Gson keeps none of its content.
 */
package com.smart.system.infostream.search.detail;

public class AdBean {
}

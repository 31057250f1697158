/*
 * Extends the AndroidX FileProvider without adding or overriding anything.
 */
package com.smart.system.download.internal;

public class FileProvider extends androidx.core.content.FileProvider {
}

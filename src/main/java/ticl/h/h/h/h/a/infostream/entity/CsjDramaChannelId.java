/*
 * An annotation type whose only members are two string constants for drama channel modes.
 */
package ticl.h.h.h.h.a.infostream.entity;

public @interface CsjDramaChannelId {
  String ONLY_DRAMA = "only_drama";
  String VIDEO_DRAMA = "video_drama";
}

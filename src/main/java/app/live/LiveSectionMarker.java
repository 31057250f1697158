/*
 * An empty marker item that LiveDetailAdapter turns into a section title row.
 */
package app.live;

public class LiveSectionMarker {
}

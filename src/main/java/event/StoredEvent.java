package event;

/**
 * A statistic event as read back from the common_statistic table.
 */
public interface StoredEvent {
    /**
     * Row id in the common_statistic table.
     */
    int getId();

    int getEventId();

    String getTime();

    String getValue();

    String getAttr();
}

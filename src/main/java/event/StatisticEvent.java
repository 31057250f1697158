package event;

/**
 * One row of the common_statistic table: the event id, when it happened, its value and its extra
 * attributes (both as text). id is the row id (0 before the row is written).
 */
public class StatisticEvent implements StoredEvent {
    /**
     * All fields are final; the stored form of an event is a new instance that carries its row id.
     */
    private final int id;
    private final int eventId;
    private final String time;
    private final String value;
    private final String attr;

    public StatisticEvent(int eventId, String time, String value, String attr) {
        this(0, eventId, time, value, attr);
    }

    /**
     * Used when reading rows back, with the row id the table assigned.
     */
    public StatisticEvent(int id, int eventId, String time, String value, String attr) {
        this.id = id;
        this.eventId = eventId;
        this.time = time;
        this.value = value;
        this.attr = attr;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getAttr() {
        return attr;
    }

    @Override
    public String toString() {
        // Value and attr are printed in full, so log lines grow with the attributes.
        return "StatisticEvent{id=" + id + ", eventId=" + eventId + ", time=" + time + ", value="
                + value + ", attr=" + attr + '}';
    }
}

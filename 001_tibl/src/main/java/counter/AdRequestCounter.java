package counter;

public class AdRequestCounter {
}

package eventstat;

import android.content.Context;
import java.util.List;

public class EventStatAgent {
    public static void onEvent(Context context, int i, List<String> list) {}
}

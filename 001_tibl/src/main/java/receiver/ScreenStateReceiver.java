package receiver;

public class ScreenStateReceiver {
}

package floatmonk;

public class CloseDialogReceiver {
}

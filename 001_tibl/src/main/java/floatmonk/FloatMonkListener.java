package floatmonk;

public interface FloatMonkListener {
}

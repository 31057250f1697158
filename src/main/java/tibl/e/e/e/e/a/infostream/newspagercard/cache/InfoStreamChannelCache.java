/*
 * Process-wide singleton, created lazily through a holder class, that the presenter uses as a
 * fallback channel source. As shown, getCachedChannels returns a new empty list on every call and
 * setCachedChannels stores nothing.
 */
package tibl.e.e.e.e.a.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;

public class InfoStreamChannelCache{

    private static final String TAG = "InfoStream_InfoStreamChannelCache";

    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    private InfoStreamChannelCache() {}
    
    /**
     * Holder idiom: the JVM creates sInstance on the first getInstance call, once and without
     * explicit locking.
     */
    private static class SingletonHolder {  
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();  
    }  
      
    public static InfoStreamChannelCache getInstance() {  
        return SingletonHolder.sInstance;  
    } 
    
    public synchronized ArrayList<MultiChannel> getCachedChannels(){
        ArrayList<MultiChannel> channels = new ArrayList<MultiChannel>();
        return channels;
    }
    
    public synchronized void setCachedChannels(List<MultiChannel> channels){
    }
}

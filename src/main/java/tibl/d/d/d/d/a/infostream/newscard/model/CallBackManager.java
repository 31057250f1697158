package tibl.d.d.d.d.a.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

public class CallBackManager {
	private Map<String,Object> mCallbacks=new HashMap<>();
	/**
	 * Keeps one callback per id; a later add for the same id replaces the earlier one, and a null
	 * id is accepted as a key.
	 */
	public void addCallback(String id,Object callback){
		if(mCallbacks.containsKey(id)){
			mCallbacks.remove(id);
		}
		mCallbacks.put(id,callback);
	}

	public Object getCallback(String id){
		return mCallbacks.get(id);
	}

	public boolean removeCallback(String id){
		return mCallbacks.remove(id)!=null;
	}

	/**
	 * Looks the callback object up as a stored value, not as a key, and removes the entry holding
	 * it.
	 */
	public boolean removeCallback(Object callback){
		return mCallbacks.values().remove(callback);
	}


}

/*
 * Holds a versioned list of activity ad placements, each with a path, position and id; getData
 * never returns null, storing a new empty list when none was set.
 */
package ticl.h.h.h.h.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {

	private long ver = 0L;
	private List<DataBean> data;

	public List<DataBean> getData() {
		if (null == data) {
			data = new ArrayList<>();
		}

		return data;
	}

	public long getVer() {
		return ver;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public void setVer(long ver) {
		this.ver = ver;
	}

	@Override
	public String toString() {
		// Reads the field directly, so an unset list prints as null, unlike getData.
		return "InfoStreamActivityAdResponse{" +
				"ver=" + ver +
				", data=" + data +
				'}';
	}

	public static class DataBean {

		/**
		 * Path and id start as empty strings, so their getters return empty text, not null, until
		 * set; position starts at 0.
		 */
		private String ap = "";
		private int sp;
		private String si = "";

		public String getActivityAbsolutePath() {
			return ap;
		}

		public String getId() {
			return si;
		}

		public int getPos() {
			return sp;
		}

		public void setActivityAbsolutePath(String activityAbsolutePath) {
			this.ap = activityAbsolutePath;
		}

		public void setId(String id) {
			this.si = id;
		}

		public void setPos(int pos) {
			this.sp = pos;
		}

		@Override
		public String toString() {
			return "DataBean{" +
					"ap='" + ap + '\'' +
					", sp=" + sp +
					", si='" + si + '\'' +
					'}';
		}
	}
}

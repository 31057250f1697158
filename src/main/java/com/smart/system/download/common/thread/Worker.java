package com.smart.system.download.common.thread;

/**
 * 工作流，用来实现耗时工作
 * 
 */
 public abstract class Worker implements Runnable {

	/**
	 * 根据key去判断任务类型
	 */
	private String mKey;
	/** 是否已停止 */
	private boolean mIsStop;

	/**
	 * 构造方法
	 */
	public Worker() {
		super();
		mIsStop = false;
		this.mKey = null;
	}

	/**
	 * 构造方法
	 * 
	 * @param key 任务的key
	 */
	public Worker(String key) {
		this.mKey = key;
		mIsStop = false;
	}

	/**
	 * 获取key
	 * 
	 * @return key
	 */
	public String getKey() {
		return mKey;
	}

	/**
	 * 是否停止
	 * 
	 * @return 是否已停止
	 */
	public boolean isStop() {
		return mIsStop;
	}

	/**
	 * A worker stopped before a thread picks it up skips runTask. Stopping it later does not
	 * interrupt runTask, which has to check isStop itself.
	 */
	@Override
	public final void run() {
		if (mIsStop) {
			return;
		}
		runTask();
	}

	/**
	 * 停止
	 */
	public void stop() {
		this.mIsStop = true;
	}

	/** 处理耗时任务的方法 */
	protected abstract void runTask();

}

package gg.gg.gg.lflw.gg.infostream.viewpagerindicator;

/**
 * 适配器图标
 */
public interface IconPagerAdapter {
    /**
     * 获取与每个页面相关联的图标（包含状态列表的drawable）的资源ID。
     *
     * 此来自 R 文件的图标ID 。例如： {@code R.drawable.icon}
     */
    int getIconResId(int index);

    // 获取数据层数量
    int getCount();
}

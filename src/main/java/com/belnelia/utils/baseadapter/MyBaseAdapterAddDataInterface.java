package com.belnelia.utils.baseadapter;

/**
 * 用于MyBaseAdapter 回调预加载总数据
 *
 */
public interface MyBaseAdapterAddDataInterface {

    /**
     * 每次生成Item时回调
     *
     * @param position Item位置
     */
    void myAddData(int position);
}

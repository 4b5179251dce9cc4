package net.sollavan.zhitong.im.data;

import java.io.Serializable;

/**
 * Description:扩展im 交换的职位
 */
public class IMPosBody implements Serializable {

}

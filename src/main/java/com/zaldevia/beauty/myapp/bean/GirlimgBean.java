package com.zaldevia.beauty.myapp.bean;

/**
 * The newest daily pick, shown in the recommended grid's header.
 */
public class GirlimgBean extends JinxuanBean {
}

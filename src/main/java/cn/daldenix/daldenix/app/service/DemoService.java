/*
 * A service subclass whose init hook is empty, so starting it does no work.
 */
package cn.daldenix.daldenix.app.service;

import com.jess.arms.base.BaseService;

public class DemoService extends BaseService {

    @Override
    public void init() {

    }
}

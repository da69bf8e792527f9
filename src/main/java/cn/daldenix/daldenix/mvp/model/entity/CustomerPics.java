package cn.daldenix.daldenix.mvp.model.entity;

/**
 * Images of a customer brand, keyed by device name in the server's customer_image_maps. index is
 * the splash image url.
 */
public class CustomerPics {

    private String index;

    public String getIndex() {
        return index;
    }

}

/*
 * Holds one province from the region JSON for a cascading picker. getPickerViewText supplies the
 * first-level label and getCityList the second level. Each CityBean's getName and getArea give a
 * city label and its district names.
 */
package com.evbetro.magicmall.model.mine;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * assets/province.json 中的一个省份：{"name":"省","city":[{"name":"市","area":["区",...]}]}
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * 选择器中显示的省份名
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}

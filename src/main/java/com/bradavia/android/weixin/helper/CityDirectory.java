/*
 * Loads a city table once, in the constructor, by SAX-parsing an XML stream with CityXmlHandler,
 * then answers name and id lookups against it. Entries whose parent id is "0" are provinces; other
 * entries belong to the province whose id equals their parent id. getProvinceNames must run first,
 * because it is what fills provinceIdMap and cityIdMap, which getCityNames and getCityId read.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.CityEntity;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * @description: 地址库
 */
public class CityDirectory {
    /**
     * 所有城市的list
     */
    public LinkedList<CityEntity> cities;
    /**
     * 省份和id 的map
     */
    public HashMap<String, String> provinceIdMap = new HashMap<String, String>();
    /**
     * 城市名称和id 的map
     */
    public HashMap<String, String> cityIdMap = new HashMap<String, String>();

    /**
     * 构造器
     *
     * @param ins
     */
    public CityDirectory(InputStream ins) {
        cities = parseCities(ins);
    }

    /**
     * 获得城市列表
     *
     * @param xml xml文件流
     * @return CityEntity链表
     */
    public LinkedList<CityEntity> parseCities(InputStream xml) {
        // Returns null, which leaves cities null, if creating the parser, parsing or closing
        // fails; the stream is closed only after a successful parse.
        LinkedList<CityEntity> citys = null;

        try {
            //创建解析工厂
            SAXParserFactory factory = SAXParserFactory.newInstance();
            //创建解析器
            SAXParser parser = factory.newSAXParser();
            //创建doc处理器
            CityXmlHandler handler;
            handler = new CityXmlHandler();
            //开始解析
            parser.parse(xml, handler);
            //关闭输入流
            xml.close();
            //获得城市链表
            citys = handler.getCities();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return citys;
    }

    /**
     * 获取今所有省份的列表
     *
     * @return 省份列表List<String>
     */
    public List<String> getProvinceNames() {
        List<String> provinces = new ArrayList<String>();
        // Each call rescans the whole list and puts every entry again, so repeated calls leave the
        // maps unchanged; when two entries share a name, the later one's id wins in the map.
        for (int i = 0; i < cities.size(); i++) {
            CityEntity city = cities.get(i);
            if (city.getPid().equals("0")) {
                provinces.add(city.getName());
                provinceIdMap.put(city.getName(), city.getId());
            }
            cityIdMap.put(city.getName(), city.getId());
        }
        return provinces;
    }

    /**
     * 根据省份名称获取该省的所有市的名称列表
     *
     * @param province 省份名称
     * @return 该省份名称的所有市的名称列表List<String>
     */
    public List<String> getCityNames(String province) {

        if (ObjectUtils.isNull(province))
            return null;

        // province must be a name already in provinceIdMap; an unknown name gives a null pid, and
        // the equals call below then throws.
        String pid = provinceIdMap.get(province);
        List<String> cities = new ArrayList<String>();

        for (int i = 0; i < this.cities.size(); i++) {
            CityEntity city = this.cities.get(i);
            // The second check keeps province entries out of the result even if pid were "0".
            if (pid.equals(city.getPid()) && !city.getPid().equals("0")) {
                cities.add(city.getName());
            }
        }

        return cities;
    }

    public String getCityId(String city) {

        // Returns null for a null name and for any name not yet put into cityIdMap by
        // getProvinceNames.
        if (ObjectUtils.isNull(city))
            return null;
        else
            return cityIdMap.get(city);

    }

}

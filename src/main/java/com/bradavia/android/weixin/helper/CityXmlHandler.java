/*
 * Feed the whole document through a SAX parser with this handler, then call getCities, which
 * returns the live list in document order, parents before their children.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.CityEntity;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.LinkedList;

/**
 * SAX handler for the address library (assets file/location.xml): every element with an "id"
 * attribute becomes a CityEntity with its "id", "pid" and "name" attributes. Without a "pid" the
 * id of the enclosing entry is taken, and "0" (a province) at the top.
 */
class CityXmlHandler extends DefaultHandler {

    /**
     * Filled in document order; getCities hands out this same list, not a copy.
     */
    private final LinkedList<CityEntity> cities = new LinkedList<CityEntity>();
    /**
     * Ids of the open elements, innermost first; an element without an id repeats its parent's.
     */
    private final LinkedList<String> openIds = new LinkedList<String>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // For <p id="1"><c id="11"/></p>, entry 1 gets pid "0" and entry 11 gets pid "1". A
        // wrapper without an id between them passes "1" through unchanged.
        String parentId = openIds.isEmpty() ? "0" : openIds.getFirst();
        String id = attributes.getValue("id");
        if (id == null) {
            // An element without an id is not recorded, but it still pushes an entry so that
            // endElement's pop stays paired.
            openIds.addFirst(parentId);
            return;
        }
        String pid = attributes.getValue("pid");
        CityEntity city = new CityEntity();
        city.setId(id);
        city.setPid(pid != null ? pid : parentId);
        city.setName(attributes.getValue("name"));
        cities.add(city);
        openIds.addFirst(id);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Every startElement pushes exactly one entry, so this pop always removes the one its
        // matching start added.
        openIds.removeFirst();
    }

    LinkedList<CityEntity> getCities() {
        return cities;
    }
}

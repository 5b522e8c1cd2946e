/*
 * Subclassing TypeToken makes getType report ArrayList<PinItem>, the generic type Gson needs to
 * decode a JSON array.
 */
package com.kyleduo.pin.net;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.pin.net.model.PinItem;

import java.util.ArrayList;

class PinItemListType extends TypeToken<ArrayList<PinItem>> {

    final PinListConverter converter;

    PinItemListType(PinListConverter pinListConverter) {
        super();
        converter = pinListConverter;
    }


}

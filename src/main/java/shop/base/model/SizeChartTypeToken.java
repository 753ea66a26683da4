package shop.base.model;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import shop.base.model.sizechart.SizeChart;

/** The type of a list of size charts, for Gson. */
public class SizeChartTypeToken extends TypeToken<ArrayList<SizeChart>> {
    /**
     * Read once when the token is built. Passing it to Gson keeps the elements SizeChart, not
     * maps.
     */
    public Type type = getType();
}

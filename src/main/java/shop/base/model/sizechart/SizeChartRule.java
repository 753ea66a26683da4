package shop.base.model.sizechart;

import java.io.Serializable;

/** One rule of a size chart: a product field, an operator and a value. */
public class SizeChartRule implements Serializable {
    /**
     * All three stay strings as read, numbers included.
     */
    public String field, operator, value;

    public String getField() { return field; }
    public String getOperator() { return operator; }
    public String getValue() { return value; }
}

/*
 * Holds data for users, items, bill lines and owners in one class, storing every value except the
 * ids and size as a String. Each constructor fills one group of fields and leaves the rest null or
 * zero. Two of them also copy their arguments into a second group, so the same object can be read
 * through other getters. Those copies are made only at construction: a later setter changes just
 * its own field. equals and hashCode look only at owner name, number and password, item name, user
 * name and user number, so objects differing only in prices, ids, stock, dates or bill fields
 * count as equal.
 */
package com.belnolix.billingmaster;

public class billing_model {
    private long user_id;
    private String user_numer;
    private String user_name;
    private String user_email;
    private String user_gender;
    private long item_id;
    private String item_name;
    private String item_price;
    private String item_tax;
    private String item_discount;
    private String item_catagory;
    private String  item_barcode;
    private String item_hsn;
    private String item_stock;
    private String item_cgst;
    /**
     * Set only by the single-int constructor and setSize.
     */
    private int size;
    private long owner_id;
    private String owner_name;
    private String owner_numer;
    private String owner_passward;
    private String bill_item_name;
    private String bill_item_price;
    private String bill_item_quentity;
    private String quentity_left,date_order,Total_bill;
    /**
     * Unlike the other fields this one is package-private; the two-String constructor fills it
     * with the user name.
     */
    String date;
    private long update_id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotal_bill() {
        return Total_bill;
    }

    public void setTotal_bill(String total_bill) {
        Total_bill = total_bill;
    }

    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }
    /**
     * Fills only size; a single int argument picks this overload.
     */
    public billing_model(int size) {
        this.size = size;
    }
    public String getDate_order() {
        return date_order;
    }
    public void setDate_order(String date_order) {
        this.date_order = date_order;
    }
    public long getUpdate_id() {
        return update_id;
    }

    public void setUpdate_id(long update_id) {
        this.update_id = update_id;
    }
    public String getQuentity_left() {
        return quentity_left;
    }

    public void setQuentity_left(String quentity_left) {
        this.quentity_left = quentity_left;
    }
    /**
     * Fills update_id and quentity_left only. A number followed by one String picks this overload,
     * for example billing_model(5, "3") with the int widened to long, while two Strings pick the
     * user constructor.
     */
    public billing_model(long id, String stock_left) {
        this.update_id=id;
        this.quentity_left = stock_left;
    }

    public String getItem_catagory() {
        return item_catagory;
    }

    public void setItem_catagory(String item_catagory) {
        this.item_catagory = item_catagory;
    }
    public String getItem_tax() {
        return item_tax;
    }

    public void setItem_tax(String item_tax) {
        this.item_tax = item_tax;
    }

    public String getItem_discount() {
        return item_discount;
    }

    public void setItem_discount(String item_discount) {
        this.item_discount = item_discount;
    }

    public String getItem_barcode() {
        return item_barcode;
    }

    public void setItem_barcode(String item_barcode) {
        this.item_barcode = item_barcode;
    }

    public String getItem_hsn() {
        return item_hsn;
    }

    public void setItem_hsn(String item_hsn) {
        this.item_hsn = item_hsn;
    }

    public String getItem_stock() {
        return item_stock;
    }

    public void setItem_stock(String item_stock) {
        this.item_stock = item_stock;
    }

    public String getItem_cgst() {
        return item_cgst;
    }

    public void setItem_cgst(String item_cgst) {
        this.item_cgst = item_cgst;
    }

    /**
     * Item constructor: each argument goes to the field of the same name whatever the order of the
     * assignments, and item_id stays 0 until setItem_id is called.
     */
    public billing_model(String item_name, String item_price, String item_tax, String item_discount, String item_catagory, String item_barcode, String item_hsn, String item_stock, String item_cgst) {
        this.item_name = item_name;
        this.item_price = item_price;
        this.item_tax = item_tax;
        this.item_discount = item_discount;
        this.item_barcode = item_barcode;
        this.item_hsn = item_hsn;
        this.item_stock = item_stock;
        this.item_cgst = item_cgst;
        this.item_catagory = item_catagory;
    }
    /**
     * Besides the user fields, copies user_name into date and user_numer into Total_bill. Example:
     * billing_model("A", "100") returns "A" from getUser_name and getDate, and "100" from
     * getUser_numer and getTotal_bill.
     */
    public billing_model(String user_name, String user_numer) {
        this.user_name = user_name;
        this.user_numer = user_numer;
        this.date = user_name;
        this.Total_bill = user_numer;
    }
    /**
     * Bill line constructor: it fills update_id, the three bill_item fields, quentity_left and
     * date_order. All six fields compared by equals stay null, so any two objects built this way
     * are equal and hash to 0.
     */
    public billing_model(long id, String bill_name, String bill_price, String qty, String stock_left, String date_order) {
        this.update_id=id;
        this.bill_item_name = bill_name;
        this.bill_item_price = bill_price;
        this.bill_item_quentity = qty;
        this.quentity_left = stock_left;
        this.date_order = date_order;
    }

    /**
     * Also copies the three owner arguments into bill_item_name, bill_item_price and
     * bill_item_quentity, so getBill_item_quentity returns the third argument.
     */
    public billing_model(String owner_name, String owner_numer, String owner_passward) {
        this.owner_name = owner_name;
        this.owner_numer = owner_numer;
        this.owner_passward = owner_passward;
        this.bill_item_name = owner_name;
        this.bill_item_price = owner_numer;
        this.bill_item_quentity = owner_passward;
    }

    public String getBill_item_name() {

        return bill_item_name;
    }

    public void setBill_item_name(String bill_item_name) {
        this.bill_item_name = bill_item_name;
    }

    public String getBill_item_price() {
        return bill_item_price;
    }

    public void setBill_item_price(String bill_item_price) {
        this.bill_item_price = bill_item_price;
    }

    public String getBill_item_quentity() {
        return bill_item_quentity;
    }

    public void setBill_item_quentity(String bill_item_quentity) {
        this.bill_item_quentity = bill_item_quentity;
    }

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }


    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_numer() {
        return user_numer;
    }

    public void setUser_numer(String user_numer) {
        this.user_numer = user_numer;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    /**
     * Leaves every reference field null and every number 0.
     */
    public billing_model() {

    }

    public long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_numer() {
        return owner_numer;
    }

    public void setOwner_numer(String owner_numer) {
        this.owner_numer = owner_numer;
    }

    public String getOwner_passward() {
        return owner_passward;
    }

    public void setOwner_passward(String owner_passward) {
        this.owner_passward = owner_passward;
    }

    /**
     * Compares six fields in turn with a null-safe test: two nulls match, while a null and a
     * non-null do not. A null argument or another type fails the instanceof test and gives false.
     * Example: two objects from the item constructor with the same name but different prices are
     * equal, since their owner and user fields are null on both sides.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        else if (o instanceof billing_model)
        {
            billing_model that = (billing_model) o;
            if (getOwner_name() != null ? !getOwner_name().equals(that.getOwner_name()) : that.getOwner_name() != null)
                return false;
            if (getOwner_numer() != null ? !getOwner_numer().equals(that.getOwner_numer()) : that.getOwner_numer() != null)
                return false;
            if (getOwner_passward() != null ? !getOwner_passward().equals(that.getOwner_passward()) : that.getOwner_passward() != null)
                return false;
            if (getItem_name() != null ? !getItem_name().equals(that.getItem_name()) : that.getItem_name() != null)
                return false;
            if (getUser_name() != null ? !getUser_name().equals(that.getUser_name()) : that.getUser_name() != null)
                return false;
            return getUser_numer() != null ? getUser_numer().equals(that.getUser_numer()) : that.getUser_numer() == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals, multiplying by 31 at each step and using 0 for
        // null, so equal objects hash alike. An object with all six null hashes to 0, and the int
        // arithmetic wraps on overflow without error.
        int result = getOwner_name() != null ? getOwner_name().hashCode() : 0;
        result = 31 * result + (getOwner_numer() != null ? getOwner_numer().hashCode() : 0);
        result = 31 * result + (getOwner_passward() != null ? getOwner_passward().hashCode() : 0);
        result = 31 * result + (getItem_name() != null ? getItem_name().hashCode() : 0);
        result = 31 * result + (getUser_name() != null ? getUser_name().hashCode() : 0);
        result = 31 * result + (getUser_numer() != null ? getUser_numer().hashCode() : 0);
        return result;
    }
}

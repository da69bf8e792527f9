/*
 * Holds the output of a custom body-fat calculation: adapter item lists, the balance and electrode
 * views, and per-metric maps of values, decimals, units, colours, texts, ranges and limits.
 * Getters return the live collections, so callers fill in results by adding to them. Setters
 * replace a collection outright, possibly with null. clone gives a copy whose collections are new
 * containers, so entries added or removed on one side afterwards do not appear on the other.
 */
package cn.daldenix.daldenix.calc.bfa.entity;

import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 定制体脂算法的结果，各 Map 以指标 id 为键。新建时每个集合都是空的而非 null，调用方可直接放入单项结果。
 */
public class IcCustomBfaResult implements Cloneable {
    private ArrayList<MultiItemEntity> adapterList = new ArrayList<>();
    private ArrayList<MultiItemEntity> compareAdapterList = new ArrayList<>();
    private ArrayList<Integer> adapterSupportDisplay = new ArrayList<>();
    /**
     * The view objects and balance are not collections; clone leaves them shared between original
     * and copy.
     */
    private MeasureInfo balanceView;
    private MeasureInfo electrodeView;
    private Balance balance;
    private HashMap<Integer, Double> calResult = new HashMap<>();
    private HashMap<Integer, Integer> decimalMap = new HashMap<>();
    private HashMap<Integer, Integer> unitType = new HashMap<>();
    private HashMap<Integer, String> unitDisplay = new HashMap<>();
    private HashMap<Integer, Integer> currentDisplayColor = new HashMap<>();
    private HashMap<Integer, String> currentDisplayResult = new HashMap<>();
    private HashMap<Integer, int[]> bodyIndexSupportColor = new HashMap<>();
    private HashMap<Integer, String[]> bodyIndexSupportDisplay = new HashMap<>();
    private HashMap<Integer, double[]> bodyIndexSupportRange = new HashMap<>();
    private HashMap<Integer, double[]> bodyIndexSupportLimitRange = new HashMap<>();

    public ArrayList<MultiItemEntity> getAdapterList() {
        return adapterList;
    }

    /**
     * Passing null here makes the getter return null; clone keeps the field null through copyOf.
     */
    public void setAdapterList(ArrayList<MultiItemEntity> adapterList) {
        this.adapterList = adapterList;
    }

    public ArrayList<MultiItemEntity> getCompareAdapterList() {
        return compareAdapterList;
    }

    public void setCompareAdapterList(ArrayList<MultiItemEntity> compareAdapterList) {
        this.compareAdapterList = compareAdapterList;
    }

    public void setAdapterSupportDisplay(ArrayList<Integer> adapterSupportDisplay) {
        this.adapterSupportDisplay = adapterSupportDisplay;
    }

    public MeasureInfo getBalanceView() {
        return balanceView;
    }

    public void setBalanceView(MeasureInfo balanceView) {
        this.balanceView = balanceView;
    }

    public MeasureInfo getElectrodeView() {
        return electrodeView;
    }

    public void setElectrodeView(MeasureInfo electrodeView) {
        this.electrodeView = electrodeView;
    }

    public Balance getBalance() {
        return balance;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public HashMap<Integer, Double> getCalResult() {
        return calResult;
    }

    public void setCalResult(HashMap<Integer, Double> calResult) {
        this.calResult = calResult;
    }

    public HashMap<Integer, Integer> getDecimalMap() {
        return decimalMap;
    }

    public void setDecimalMap(HashMap<Integer, Integer> decimalMap) {
        this.decimalMap = decimalMap;
    }

    public HashMap<Integer, Integer> getUnitType() {
        return unitType;
    }

    public void setUnitType(HashMap<Integer, Integer> unitType) {
        this.unitType = unitType;
    }

    public void setUnitDisplay(HashMap<Integer, String> unitDisplay) {
        this.unitDisplay = unitDisplay;
    }

    public HashMap<Integer, Integer> getCurrentDisplayColor() {
        return currentDisplayColor;
    }

    public void setCurrentDisplayColor(HashMap<Integer, Integer> currentDisplayColor) {
        this.currentDisplayColor = currentDisplayColor;
    }

    public HashMap<Integer, String> getCurrentDisplayResult() {
        return currentDisplayResult;
    }

    public void setCurrentDisplayResult(HashMap<Integer, String> currentDisplayResult) {
        this.currentDisplayResult = currentDisplayResult;
    }

    public HashMap<Integer, int[]> getBodyIndexSupportColor() {
        return bodyIndexSupportColor;
    }

    public void setBodyIndexSupportColor(HashMap<Integer, int[]> bodyIndexSupportColor) {
        this.bodyIndexSupportColor = bodyIndexSupportColor;
    }

    public HashMap<Integer, String[]> getBodyIndexSupportDisplay() {
        return bodyIndexSupportDisplay;
    }

    public void setBodyIndexSupportDisplay(HashMap<Integer, String[]> bodyIndexSupportDisplay) {
        this.bodyIndexSupportDisplay = bodyIndexSupportDisplay;
    }

    public HashMap<Integer, double[]> getBodyIndexSupportRange() {
        return bodyIndexSupportRange;
    }

    public void setBodyIndexSupportRange(HashMap<Integer, double[]> bodyIndexSupportRange) {
        this.bodyIndexSupportRange = bodyIndexSupportRange;
    }

    public HashMap<Integer, double[]> getBodyIndexSupportLimitRange() {
        return bodyIndexSupportLimitRange;
    }

    public void setBodyIndexSupportLimitRange(HashMap<Integer, double[]> bodyIndexSupportLimitRange) {
        this.bodyIndexSupportLimitRange = bodyIndexSupportLimitRange;
    }

    /**
     * 复制列表和 Map 本身（元素仍共享），之后对原结果集合的增删不影响副本。
     */
    @Override
    public IcCustomBfaResult clone() {
        IcCustomBfaResult copy;
        try {
            // Object.clone first copies every field by reference, including balanceView,
            // electrodeView and balance, which remain shared.
            copy = (IcCustomBfaResult) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; the AssertionError only
            // satisfies the checked exception.
            throw new AssertionError(e);
        }
        // Each collection is replaced by a new container with the same elements. Arrays stored as
        // values, such as int[] colours or double[] ranges, are still the same objects, so writing
        // into one array changes it in both results.
        copy.adapterList = copyOf(adapterList);
        copy.compareAdapterList = copyOf(compareAdapterList);
        copy.adapterSupportDisplay = copyOf(adapterSupportDisplay);
        copy.calResult = copyOf(calResult);
        copy.decimalMap = copyOf(decimalMap);
        copy.unitType = copyOf(unitType);
        copy.unitDisplay = copyOf(unitDisplay);
        copy.currentDisplayColor = copyOf(currentDisplayColor);
        copy.currentDisplayResult = copyOf(currentDisplayResult);
        copy.bodyIndexSupportColor = copyOf(bodyIndexSupportColor);
        copy.bodyIndexSupportDisplay = copyOf(bodyIndexSupportDisplay);
        copy.bodyIndexSupportRange = copyOf(bodyIndexSupportRange);
        copy.bodyIndexSupportLimitRange = copyOf(bodyIndexSupportLimitRange);
        return copy;
    }

    /**
     * One overload for lists and one for maps, chosen by the field's declared type.
     */
    private static <T> ArrayList<T> copyOf(ArrayList<T> list) {
        // Null passes through, so a field set to null stays null in the copy instead of becoming
        // empty.
        return list == null ? null : new ArrayList<>(list);
    }

    private static <K, V> HashMap<K, V> copyOf(HashMap<K, V> map) {
        // The new HashMap holds the same mappings; the key and value objects themselves are not
        // copied.
        return map == null ? null : new HashMap<>(map);
    }
}

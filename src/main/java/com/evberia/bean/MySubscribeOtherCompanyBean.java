/*
 * Serializable holder for twenty-six separate lists of SubcribeComanySortModel, one per field A
 * through Z, each reached only through its own getter and setter pair. Nothing links the fields:
 * the class never sorts, fills, merges or checks the lists, so whatever populates it decides what
 * each list holds. Every field starts null and stays null until its setter runs, and each getter
 * hands back the stored reference unchanged.
 */
package com.evberia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类似我的订阅中已订阅公司数据的bean
 * 
 */
public class MySubscribeOtherCompanyBean implements Serializable{

	/**
	 * The fixed serialVersionUID keeps earlier serialized instances readable after edits to the
	 * class; changing it makes old serialized data fail to deserialize with InvalidClassException.
	 * Serializing still needs each stored list object and its elements to be serializable at
	 * runtime, because the declared field type List is only an interface.
	 */
	private static final long serialVersionUID = -5955288993465631575L;
	/**
	 * Every field from A through Z keeps the same contract: null by default, any List
	 * implementation accepted, and an empty list or null stored as it is.
	 */
	private List<SubcribeComanySortModel> A;
	private List<SubcribeComanySortModel> B;
	private List<SubcribeComanySortModel> C;
	private List<SubcribeComanySortModel> D;
	private List<SubcribeComanySortModel> E;
	private List<SubcribeComanySortModel> F;
	private List<SubcribeComanySortModel> G;
	private List<SubcribeComanySortModel> H;
	private List<SubcribeComanySortModel> I;
	private List<SubcribeComanySortModel> J;
	private List<SubcribeComanySortModel> K;
	private List<SubcribeComanySortModel> L;
	private List<SubcribeComanySortModel> M;
	private List<SubcribeComanySortModel> N;
	private List<SubcribeComanySortModel> O;
	private List<SubcribeComanySortModel> P;
	private List<SubcribeComanySortModel> Q;
	private List<SubcribeComanySortModel> R;
	private List<SubcribeComanySortModel> S;
	private List<SubcribeComanySortModel> T;
	private List<SubcribeComanySortModel> U;
	private List<SubcribeComanySortModel> V;
	private List<SubcribeComanySortModel> W;
	private List<SubcribeComanySortModel> X;
	private List<SubcribeComanySortModel> Y;
	private List<SubcribeComanySortModel> Z;
	/**
	 * Returns the live field reference, so a caller that modifies the result changes this bean's
	 * contents; callers must handle null when setA was never called.
	 */
	public List<SubcribeComanySortModel> getA() {
		return A;
	}
	/**
	 * Stores the caller's list itself without copying: after setA(x), x.add(m) makes m appear in
	 * getA() too, and getA() == x holds.
	 */
	public void setA(List<SubcribeComanySortModel> list) {
		A = list;
	}
	public List<SubcribeComanySortModel> getB() {
		return B;
	}
	public void setB(List<SubcribeComanySortModel> list) {
		B = list;
	}
	public List<SubcribeComanySortModel> getC() {
		return C;
	}
	public void setC(List<SubcribeComanySortModel> list) {
		C = list;
	}
	public List<SubcribeComanySortModel> getD() {
		return D;
	}
	public void setD(List<SubcribeComanySortModel> list) {
		D = list;
	}
	public List<SubcribeComanySortModel> getE() {
		return E;
	}
	public void setE(List<SubcribeComanySortModel> list) {
		E = list;
	}
	public List<SubcribeComanySortModel> getF() {
		return F;
	}
	public void setF(List<SubcribeComanySortModel> list) {
		F = list;
	}
	public List<SubcribeComanySortModel> getG() {
		return G;
	}
	public void setG(List<SubcribeComanySortModel> list) {
		G = list;
	}
	public List<SubcribeComanySortModel> getH() {
		return H;
	}
	public void setH(List<SubcribeComanySortModel> list) {
		H = list;
	}
	public List<SubcribeComanySortModel> getI() {
		return I;
	}
	public void setI(List<SubcribeComanySortModel> list) {
		I = list;
	}
	public List<SubcribeComanySortModel> getJ() {
		return J;
	}
	public void setJ(List<SubcribeComanySortModel> list) {
		J = list;
	}
	public List<SubcribeComanySortModel> getK() {
		return K;
	}
	public void setK(List<SubcribeComanySortModel> list) {
		K = list;
	}
	public List<SubcribeComanySortModel> getL() {
		return L;
	}
	public void setL(List<SubcribeComanySortModel> list) {
		L = list;
	}
	public List<SubcribeComanySortModel> getM() {
		return M;
	}
	public void setM(List<SubcribeComanySortModel> list) {
		M = list;
	}
	public List<SubcribeComanySortModel> getN() {
		return N;
	}
	public void setN(List<SubcribeComanySortModel> list) {
		N = list;
	}
	public List<SubcribeComanySortModel> getO() {
		return O;
	}
	public void setO(List<SubcribeComanySortModel> list) {
		O = list;
	}
	public List<SubcribeComanySortModel> getP() {
		return P;
	}
	public void setP(List<SubcribeComanySortModel> list) {
		P = list;
	}
	public List<SubcribeComanySortModel> getQ() {
		return Q;
	}
	public void setQ(List<SubcribeComanySortModel> list) {
		Q = list;
	}
	public List<SubcribeComanySortModel> getR() {
		return R;
	}
	public void setR(List<SubcribeComanySortModel> list) {
		R = list;
	}
	public List<SubcribeComanySortModel> getS() {
		return S;
	}
	public void setS(List<SubcribeComanySortModel> list) {
		S = list;
	}
	public List<SubcribeComanySortModel> getT() {
		return T;
	}
	public void setT(List<SubcribeComanySortModel> list) {
		T = list;
	}
	public List<SubcribeComanySortModel> getU() {
		return U;
	}
	public void setU(List<SubcribeComanySortModel> list) {
		U = list;
	}
	public List<SubcribeComanySortModel> getV() {
		return V;
	}
	public void setV(List<SubcribeComanySortModel> list) {
		V = list;
	}
	public List<SubcribeComanySortModel> getW() {
		return W;
	}
	public void setW(List<SubcribeComanySortModel> list) {
		W = list;
	}
	public List<SubcribeComanySortModel> getX() {
		return X;
	}
	public void setX(List<SubcribeComanySortModel> list) {
		X = list;
	}
	public List<SubcribeComanySortModel> getY() {
		return Y;
	}
	public void setY(List<SubcribeComanySortModel> list) {
		Y = list;
	}
	public List<SubcribeComanySortModel> getZ() {
		return Z;
	}
	/**
	 * As with every other setter here, passing null clears the field back to its initial state.
	 */
	public void setZ(List<SubcribeComanySortModel> list) {
		Z = list;
	}
	
}

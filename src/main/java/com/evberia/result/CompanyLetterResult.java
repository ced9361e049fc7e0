/*
 * Carries a reply's auction houses split into twenty-six lists, one field per capital letter, each
 * exposed by a getter.
 */
package com.evberia.result;

import java.io.Serializable;
import java.util.List;

import com.evberia.bean.SortModel;

/**
 * The companies grouped by the first letter of their pinyin, one list per letter A to Z.
 */
public class CompanyLetterResult implements Serializable {
	/**
	 * Fixed at 1, so deserializing stored instances does not depend on the version Java would
	 * otherwise compute from the class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Nothing in this class assigns these fields, so they are set only when an instance is filled
	 * by deserialization. A letter with no entry in the reply stays null.
	 */
	private List<SortModel> A;
	private List<SortModel> B;
	private List<SortModel> C;
	private List<SortModel> D;
	private List<SortModel> E;
	private List<SortModel> F;
	private List<SortModel> G;
	private List<SortModel> H;
	private List<SortModel> I;
	private List<SortModel> J;
	private List<SortModel> K;
	private List<SortModel> L;
	private List<SortModel> M;
	private List<SortModel> N;
	private List<SortModel> O;
	private List<SortModel> P;
	private List<SortModel> Q;
	private List<SortModel> R;
	private List<SortModel> S;
	private List<SortModel> T;
	private List<SortModel> U;
	private List<SortModel> V;
	private List<SortModel> W;
	private List<SortModel> X;
	private List<SortModel> Y;
	private List<SortModel> Z;

	/**
	 * Returns the list itself rather than a copy, so changes a caller makes to it show here;
	 * callers must handle null.
	 */
	public List<SortModel> getA() {
		return A;
	}

	public List<SortModel> getB() {
		return B;
	}

	public List<SortModel> getC() {
		return C;
	}

	public List<SortModel> getD() {
		return D;
	}

	public List<SortModel> getE() {
		return E;
	}

	public List<SortModel> getF() {
		return F;
	}

	public List<SortModel> getG() {
		return G;
	}

	public List<SortModel> getH() {
		return H;
	}

	public List<SortModel> getI() {
		return I;
	}

	public List<SortModel> getJ() {
		return J;
	}

	public List<SortModel> getK() {
		return K;
	}

	public List<SortModel> getL() {
		return L;
	}

	public List<SortModel> getM() {
		return M;
	}

	public List<SortModel> getN() {
		return N;
	}

	public List<SortModel> getO() {
		return O;
	}

	public List<SortModel> getP() {
		return P;
	}

	public List<SortModel> getQ() {
		return Q;
	}

	public List<SortModel> getR() {
		return R;
	}

	public List<SortModel> getS() {
		return S;
	}

	public List<SortModel> getT() {
		return T;
	}

	public List<SortModel> getU() {
		return U;
	}

	public List<SortModel> getV() {
		return V;
	}

	public List<SortModel> getW() {
		return W;
	}

	public List<SortModel> getX() {
		return X;
	}

	public List<SortModel> getY() {
		return Y;
	}

	public List<SortModel> getZ() {
		// Like every getter here, this may return null when the reply had no Z group.
		return Z;
	}
}

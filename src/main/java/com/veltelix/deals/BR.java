package com.veltelix.deals;

/**
 * What the data binding compiler would generate: the ids of the bindable names, as the checked-in
 * bindings and DataBinderMapperImpl number them.
 */
public class BR {
  public static final int _all = 0;
  public static final int colorTexto = 1;
  public static final int disponibleVenta = 2;
  public static final int esFavorito = 3;
  public static final int estado = 4;
  public static final int fechaIngreso = 5;
  public static final int formatter = 6;
  public static final int isLoading = 7;
  public static final int loading = 8;
  public static final int loadingAgregar = 9;
  public static final int model = 10;
  public static final int modelResumen = 11;
  public static final int query = 12;
  public static final int resultado = 13;
  public static final int sucursalDefault = 14;
  public static final int textoPromoMM = 15;
}

/*
 * Shows a full-screen dialog where the user picks a sales branch through three cascading spinners:
 * department, then municipality, then branch. A radio group switches between home delivery and
 * pickup at a branch, and each mode filters and labels the lists differently. Each successful
 * catalog load from CambioTiendaViewModel rebuilds the spinners for the checked mode and reselects
 * the entries remembered in mIdDepartamento, mIdMunicipio and mIdSucursal. On confirm, a guest's
 * choice is stored locally; a logged-in user's choice is sent through cambioTienda, and the shop
 * the server returns is stored. Either way the host is notified through ICambioSucursal and the
 * dialog closes.
 */
package com.veltelix.deals.ui.cambiotienda

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.veltelix.deals.R
import com.veltelix.deals.core.Popup
import com.veltelix.deals.core.PopupSeccion
import com.veltelix.deals.models.carretilla.CambiarTiendaInput
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.models.catalogos.Departamento
import com.veltelix.deals.models.catalogos.Municipio
import com.veltelix.deals.models.catalogos.Sucursal
import com.veltelix.deals.ui.SpinnerItem
import com.veltelix.deals.ui.popupspublicitarios.PopupFragment
import com.veltelix.deals.ui.popupspublicitarios.PopupsViewModel
import com.veltelix.deals.utils.FrameButtonLoader
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.TiendaSeleccionada

import timber.log.Timber

class ElegirSucursalDialog : DialogFragment() {
    /**
     * Assigned the branch behind the chosen spinner item once the confirm button's checks pass.
     */
    var mSucursal: Sucursal? = null
    /**
     * Filled in onAttach by casting the host context, so the host must implement ICambioSucursal.
     */
    var mListenerCambioSucursal :ICambioSucursal? =null
    /**
     * The three ids remember the current cascade choice so it can be reselected when the spinners
     * are rebuilt, for example after the delivery mode changes and the catalogs are fetched again.
     * configMunicipio and configSala reset their id to null when it is not found in a new list.
     */
    private var mIdSucursal :String? =null
    internal var mIdMunicipio :String? =null
    private var mIdDepartamento :String? =null
    /**
     * Stays false until the first SUCCESS has been handled. setValoresIniciales reads it to choose
     * between restoring from the stored shop and restoring from mIdDepartamento.
     */
    private var valoresCargados = false
    /**
     * Both view models come from viewModels(), so they are scoped to this fragment.
     */
    val mViewModel :CambioTiendaViewModel by viewModels()
    val mPopupViewModel: PopupsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onStart also stretches the dialog window to match its parent in both directions.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement ICambioSucursal.
        mListenerCambioSucursal = context as ICambioSucursal
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
       // The result of the super call is discarded; the returned view is the inflated
       // elegir_sucursal layout.
       super.onCreateView(inflater,container, savedInstanceState)
        val view=inflater.inflate(R.layout.elegir_sucursal, container,false)
        view.findViewById<Toolbar>(R.id.toolbar).let {
            it.setNavigationIcon(R.drawable.ic_close_white_24dp)
            it.setTitleTextColor(Color.WHITE)
            // The close icon only dismisses the dialog, without changing the stored shop or
            // notifying the listener.
            it.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dismiss()
                }

            })
            it.title ="Elegir sala de ventas"
        }
        return view
    }

    /**
     * Runs only once the view lifecycle reaches STARTED. If the view model finds a popup for the
     * Sala section, it is shown as a PopupFragment using its codigo in childFragmentManager; the
     * JSON copy is used only for logging.
     */
    fun abrirPopupPublicitario() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            Timber.d("llamando popup")
            mPopupViewModel.verificarPopupSeccion(PopupSeccion.Sala, {
                val json = Gson().toJson(it, Popup::class.java)
                Timber.d("popup encontrado $json")
                PopupFragment.abrirPopup(it.codigo)
                    .show(childFragmentManager, null)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An ERROR result shows the API errors and LOADING does nothing. On SUCCESS the spinners
        // are rebuilt for the current mode before setValoresIniciales runs, so the restore step
        // finds the new adapters. valoresCargados flips afterwards, and it flips even when data is
        // null.
        mViewModel.catalogosObservable.observe(viewLifecycleOwner,object : Observer<Resource<Catalogos>> {
            override fun onChanged(t:Resource<Catalogos>?) {
             t?.let {
                 when(it.status){
                     Status.ERROR ->{
                         HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(),t,"No se pudo cargar los catalogos")
                     }
                     Status.LOADING ->{
                     }
                     Status.SUCCESS ->{
                             it.data?.let{
                                 // The mode is read from the radio button when the result arrives,
                                 // not when the request was made.
                                 if(getView()?.findViewById<RadioButton>(R.id.radioDomicilio)?.isChecked == true)
                                    configurarSpinnersDomicilio(it)
                                 else
                                    configurarSpinnersRetiroSala(it)
                                 setValoresIniciales(it)
                             }

                       valoresCargados = true
                     }
                 }
             }
            }
        })

        // Changing the mode fetches the catalogs again and swaps the three labels straight away;
        // the spinners are rebuilt only when the new SUCCESS reaches the observer above.
        getView()?.findViewById<RadioGroup>(R.id.radioGroupForma)?.setOnCheckedChangeListener { radioGroup, i ->
           mViewModel.GetCatalogos()
            if(i == R.id.radioDomicilio){
                getView()?.findViewById<TextView>(R.id.labelDepartamento)?.text = getString(R.string.labelDptoDomicilio)
                getView()?.findViewById<TextView>(R.id.labelMunicipio)?.text = getString(R.string.labelMuniDomicilio)
                getView()?.findViewById<TextView>(R.id.labelSucursal)?.text = getString(R.string.labelTiendaDomicilio)
            }else{
                getView()?.findViewById<TextView>(R.id.labelDepartamento)?.text = getString(R.string.labelDptoSala)
                getView()?.findViewById<TextView>(R.id.labelMunicipio)?.text = getString(R.string.labelMuniSala)
                getView()?.findViewById<TextView>(R.id.labelSucursal)?.text = getString(R.string.labelTiendaSala)
            }
        }
        // Initial fetch. The observer is already registered above, so the result goes through the
        // same rebuild path.
        mViewModel.GetCatalogos()
        getView()?.findViewById<Button>(R.id.btnSeleccionarSala)?.setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                // Confirming requires a stored shop with an id, even though only the new branch is
                // sent below.
                val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())
                if(tiendaSeleccionada?.id == null){
                    Toast.makeText(requireContext(),"No se puede leer la tienda actual",Toast.LENGTH_LONG).show()
                    return
                }

                // Position 0 is the "SALA DE VENTA" placeholder, so a selection there counts as no
                // selection.
                val itemSeleccionado = getView()?.findViewById<AppCompatSpinner>(R.id.spinnerSala)?.selectedItem as SpinnerItem<Sucursal>?
                if(itemSeleccionado == null || getView()?.findViewById<AppCompatSpinner>(R.id.spinnerSala)?.selectedItemPosition == 0){
                    Toast.makeText(requireContext(),"Es necesario seleccionar una sala de venta",Toast.LENGTH_LONG).show()
                    return
                }

                mSucursal = itemSeleccionado.dato

                val clienteActual = ManejoVariablesGlobales.getClienteLogueado(requireContext())
                // With no logged-in user, no server call is made. The chosen branch's idTienda and
                // name are stored together with the delivery radio state, then the host is
                // notified and the dialog closes.
                if(clienteActual?.idUsuario == null){
                    ManejoVariablesGlobales.setTiendaSeleccionada(requireContext(), TiendaSeleccionada(itemSeleccionado.dato!!.idTienda,itemSeleccionado.dato!!.nombre,getView()?.findViewById<RadioButton>(R.id.radioDomicilio)?.isChecked))
                    mListenerCambioSucursal?.onSucursalCambiada()
                    dismiss()
                    return
                }

                // The request carries the stored order data and the new idTienda. Its LiveData is
                // observed with the fragment itself as lifecycle owner rather than
                // viewLifecycleOwner.
                val datoPedidoSelectos = ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext())
                mViewModel.cambioTienda(CambiarTiendaInput(datoPedidoSelectos,itemSeleccionado.dato!!.idTienda))
                    .observe(this@ElegirSucursalDialog,object : Observer<Resource<PedidoOutputDto>> {
                        override fun onChanged(t: Resource<PedidoOutputDto>?) {
                            t?.let {
                                // actualizar tienda si no es cuenta multiple
                                if(it.status == Status.SUCCESS && datoPedidoSelectos.idUsuarioCompartido == null) {
                                    // The logged-in client's shop is updated from the response
                                    // only on SUCCESS and only when idUsuarioCompartido is null.
                                    // Every status, including this one, then goes to
                                    // procesarRespuestaCambioTienda.
                                    ManejoVariablesGlobales.getClienteLogueado(requireContext())?.let { cliente ->
                                        cliente.idTienda = it.data!!.idTienda
                                        cliente.nombreTienda = it.data!!.nombreTienda
                                        ManejoVariablesGlobales.setClienteLogueado(requireContext(),cliente)
                                    }
                                }
                                procesarRespuestaCambioTienda(t)
                            }
                        }
                    })

            }

        })

        // Shows the current shop name. Only an explicit aDomicilio of false checks the pickup
        // radio; this fires the group listener, which fetches the catalogs again and sets the
        // pickup labels. A null aDomicilio leaves the layout's default.
        ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())?.let {
            getView()?.findViewById<TextView>(R.id.txtCurrentSala)?.text = it.nombre
            if(it.aDomicilio == false)
                getView()?.findViewById<RadioButton>(R.id.radioRetiroSala)?.isChecked = true
        }
        // This listener sits on the branch spinner itself, which llenarSpinner never replaces, so
        // it survives every rebuild and keeps mIdSucursal in step with the visible choice.
        getView()?.findViewById<AppCompatSpinner>(R.id.spinnerSala)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = adapterView.getItemAtPosition(position) as SpinnerItem<Sucursal>
                mIdSucursal = item.dato?.id
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        abrirPopupPublicitario()
    }

    /**
     * The first load restores the stored shop's place in the cascade; later loads only reselect
     * the remembered department. Both branches select just the department spinner. That spinner's
     * listener then rebuilds the municipalities and calls configMunicipio, whose selection
     * triggers the municipality listener and configSala, so the chain reselects all three levels.
     */
    fun setValoresIniciales(catalogos: Catalogos){

        if(valoresCargados == false){
            // set Sala
            val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())
            // Nothing is restored if no branch, or more than one, has the stored idTienda. With no
            // stored shop, it compares against null.
            val tienda = catalogos.sucursales.singleOrNull { it.idTienda  == tiendaSeleccionada?.id } ?: return
            // The branch id is saved now so that configSala can reselect it once the branch list
            // has been rebuilt further down the chain.
            mIdSucursal = tienda.id

            val listaMunicipios = ArrayList<Municipio>()
            // Municipalities are nested in departments, so they are flattened to look up the
            // branch's municipio.
            catalogos.departamentos.forEach {listaMunicipios.addAll(it.zonasHijas)  }

            // municipio
            val municipio = listaMunicipios.single{it.id == tienda.idMunicipio}
            mIdMunicipio = municipio.id

            //departamento
            val departamento = catalogos.departamentos.single {it.id == municipio.idZonaPadre }
            mIdDepartamento = departamento.id

            // Real entries sit one slot after the placeholder: a department at index 2 of the
            // catalog is spinner position 3.
            var posDepto = catalogos.departamentos.indexOf(departamento)
            setPositionSpiner(requireView().findViewById(R.id.spinnerDepartamento), posDepto+1)



        }else{
            // Without a remembered department nothing is reselected. If the id no longer matches
            // exactly one department, single throws.
            if(mIdDepartamento != null)
            catalogos.departamentos.single {it.id == mIdDepartamento }.let {
                val posDepto = catalogos.departamentos.indexOf(it)
                setPositionSpiner(requireView().findViewById(R.id.spinnerDepartamento), posDepto+1)
            }

        }


    }

    fun setPositionSpiner(spinner: Spinner, position: Int){
        spinner.setSelection(position)
    }

    /**
     * The button loader is hidden first, and LOADING turns it back on. On SUCCESS the shop stored
     * is the one the server returned, not the spinner item, together with the delivery radio
     * state; then the host is notified and the dialog closes.
     */
    fun procesarRespuestaCambioTienda(it : Resource<PedidoOutputDto>){
        getView()?.findViewById<FrameButtonLoader>(R.id.loaderButton)?.hideLoad()
        when(it.status){
            Status.SUCCESS ->{
                ManejoVariablesGlobales.setTiendaSeleccionada(requireContext(), TiendaSeleccionada(it.data!!.idTienda,it.data!!.nombreTienda,getView()?.findViewById<RadioButton>(R.id.radioDomicilio)?.isChecked))
                mListenerCambioSucursal?.onSucursalCambiada()
                dismiss()
            }
            Status.ERROR ->{
                Timber.e(it.message ?: "Error al cambiar de tienda")
                // On ERROR the dialog stays open so the user can retry.
                HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(),it,"Ocurrió un error al cambiar de tienda")
            }
            Status.LOADING ->{
                getView()?.findViewById<FrameButtonLoader>(R.id.loaderButton)?.loading()
            }
        }
    }

    /**
     * Home-delivery mode: a municipality is listed only if sucursalesAtiende() is non-empty, and a
     * branch only if its codigoSelectos is among the chosen municipality's sucursalesAtiende().
     * Labels come from getNombreExpress with the catalog's express text.
     */
    fun configurarSpinnersDomicilio(catalogos: Catalogos)
    {
        val spinnerDeptos = requireView().findViewById<Spinner>(R.id.spinnerDepartamento)
        val deptos = catalogos.departamentos.map {
            SpinnerItem(
                it.id,
                it.getNombreExpress(catalogos.getTextoAtiendeExpressDomicilio()),
                it
            )
        }.toMutableList()
        // Each list gets a placeholder at index 0, which is why every reselection adds 1 to a list
        // index.
        deptos.add(0, SpinnerItem("", "DEPARTAMENTO", Departamento() ))
        llenarSpinner(spinnerDeptos, deptos)

        val spinnerMunicipios = requireView().findViewById<Spinner>(R.id.spinnerMunicipio)
        // The first fill uses the first department's municipalities, even though the department
        // spinner sits on its placeholder.
        val municipios = (catalogos.departamentos.firstOrNull()?.zonasHijas?.filter {
            it.sucursalesAtiende().any()
        }?.map {
            SpinnerItem(
                it.id,
                it.getNombreExpress(catalogos.getTextoAtiendeExpressDomicilio()),
                it
            )
        } ?: emptyList()).toMutableList()
        municipios.add(0, SpinnerItem("", "MUNICIPIO", Municipio() ))
        llenarSpinner(spinnerMunicipios, municipios)

        val spinnerSalas = requireView().findViewById<Spinner>(R.id.spinnerSala)
        // Read right after the municipality adapter was set, when Spinner.setAdapter has moved the
        // selection to position 0. The branch filter therefore uses the placeholder Municipio()
        // until the municipality listener rebuilds the list.
        var sucursales = catalogos.sucursales.filter {
            (requireView().findViewById<AppCompatSpinner>(R.id.spinnerMunicipio)?.selectedItem as SpinnerItem<Municipio>).dato!!.sucursalesAtiende()
                .contains(it.codigoSelectos) }

        var salas = sucursales.map {
            SpinnerItem(
                it.id,
                it.getNombreExpress(catalogos.getTextoAtiendeExpressDomicilio()),
                it
            )
        }.toMutableList()
        salas.add(0, SpinnerItem("", "SALA DE VENTA", Sucursal() ))
        llenarSpinner(spinnerSalas, salas)

        // Choosing a department refills the municipalities, records the department id, and tries
        // to reselect the previous municipality in the new list. If the department has no
        // zonasHijas, nothing is refilled.
        getView()?.findViewById<AppCompatSpinner>(R.id.spinnerDepartamento)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = adapterView.getItemAtPosition(position) as SpinnerItem<Departamento>
                val municipios = item.dato?.zonasHijas?.filter {
                    it.sucursalesAtiende().any()
                }
                municipios?.let {
                    val spinnerMunicipios = requireView().findViewById<Spinner>(R.id.spinnerMunicipio)
                    val municipiosItems = municipios.map {
                        SpinnerItem(
                            it.id,
                            it.getNombreExpress(catalogos.getTextoAtiendeExpressDomicilio()),
                            it
                        )
                    }.toMutableList()
                    municipiosItems.add(0, SpinnerItem("", "MUNICIPIO", Municipio() ))
                    llenarSpinner(spinnerMunicipios, municipiosItems)

                    mIdDepartamento = item.dato?.id
                    configMunicipio(municipios)
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // Choosing a municipality refills the branches with those it serves, records its id, and
        // tries to reselect the previous branch. The !! on dato assumes each item, the placeholder
        // included, carries a Municipio.
        getView()?.findViewById<AppCompatSpinner>(R.id.spinnerMunicipio)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = adapterView.getItemAtPosition(position) as SpinnerItem<Municipio>
                val sucursales = catalogos.sucursales.filter {
                    item.dato!!.sucursalesAtiende().contains(it.codigoSelectos) }
                val salas = sucursales.map {
                    SpinnerItem(
                        it.id,
                        it.getNombreExpress(catalogos.getTextoAtiendeExpressDomicilio()),
                        it
                    )
                }.toMutableList()
                salas.add(0, SpinnerItem("", "SALA DE VENTA", Sucursal() ))
                llenarSpinner(requireView().findViewById<Spinner>(R.id.spinnerSala), salas)
                mIdMunicipio = item.dato?.id
                configSala(sucursales)

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
    }
    /**
     * Pickup mode: a municipality is listed only if it has at least one branch where
     * tieneCarryOut() is true, and branches must be in the chosen municipality and offer
     * carry-out. Plain names are used instead of the express labels.
     */
    fun configurarSpinnersRetiroSala(catalogos : Catalogos)
    {
        val spinnerDeptos = requireView().findViewById<Spinner>(R.id.spinnerDepartamento)
        val deptos = catalogos.departamentos.map {
            SpinnerItem(
                it.id,
                it.nombre,
                it
            )
        }.toMutableList()
        deptos.add(0, SpinnerItem("", "DEPARTAMENTO", Departamento() ))
        llenarSpinner(spinnerDeptos, deptos)

        val spinnerMunicipios = requireView().findViewById<Spinner>(R.id.spinnerMunicipio)
        val municipios = (catalogos.departamentos.firstOrNull()?.zonasHijas?.filter {
            muni -> catalogos.sucursales.any{it.tieneCarryOut() && it.idMunicipio == muni.id}
        }?.map {
            SpinnerItem(
                it.id,
                it.nombre,
                it
            )
        } ?: emptyList()).toMutableList()
        municipios.add(0, SpinnerItem("", "MUNICIPIO", Municipio() ))
        llenarSpinner(spinnerMunicipios, municipios)

        val spinnerSalas = requireView().findViewById<Spinner>(R.id.spinnerSala)
        // As in delivery mode, this runs against the placeholder at position 0, which was just
        // selected by setAdapter.
        var sucursales =  catalogos.sucursales.filter {
            (requireView().findViewById<AppCompatSpinner>(R.id.spinnerMunicipio)?.selectedItem as SpinnerItem<Municipio>).dato!!.id == it.idMunicipio && it.tieneCarryOut()
        }

        var salas = sucursales.map {
            SpinnerItem(
                it.id,
                it.nombre,
                it
            )
        }.toMutableList()
        salas.add(0, SpinnerItem("", "SALA DE VENTA", Sucursal() ))
        llenarSpinner(spinnerSalas, salas)

        // Same cascade as in delivery mode, with the carry-out filter on municipalities.
        getView()?.findViewById<AppCompatSpinner>(R.id.spinnerDepartamento)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = adapterView.getItemAtPosition(position) as SpinnerItem<Departamento>
                val municipios = item.dato?.zonasHijas?.filter {
                    muni -> catalogos.sucursales.any{it.tieneCarryOut() && it.idMunicipio == muni.id}
                }
                municipios?.let {
                    val spinnerMunicipios = requireView().findViewById<Spinner>(R.id.spinnerMunicipio)
                    val municipiosItems = municipios.map {
                        SpinnerItem(
                            it.id,
                            it.nombre,
                            it
                        )
                    }.toMutableList()
                    municipiosItems.add(0, SpinnerItem("", "MUNICIPIO", Municipio() ))
                    llenarSpinner(spinnerMunicipios, municipiosItems)
                    mIdDepartamento = item.dato?.id
                    configMunicipio(municipios)
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // The branch list for the chosen municipality is filtered by idMunicipio and
        // tieneCarryOut(), then the previous branch is reselected if it is still present.
        getView()?.findViewById<AppCompatSpinner>(R.id.spinnerMunicipio)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = adapterView.getItemAtPosition(position) as SpinnerItem<Municipio>
                val sucursales = catalogos.sucursales.filter {
                    item.dato!!.id == it.idMunicipio && it.tieneCarryOut() }
                val salas = sucursales.map {
                    SpinnerItem(
                        it.id,
                        it.nombre,
                        it
                    )
                }.toMutableList()
                salas.add(0, SpinnerItem("", "SALA DE VENTA", Sucursal() ))
                llenarSpinner(requireView().findViewById<Spinner>(R.id.spinnerSala), salas)
                mIdMunicipio = item.dato?.id
                configSala(sucursales)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

    }

    /**
     * If the remembered municipality is absent from the new list or matches more than once,
     * mIdMunicipio is cleared, so a later rebuild will not restore it. For example, a match at
     * index 3 of 4 municipalities gives position 4, which is within the adapter's count of 5
     * including the placeholder.
     */
    private fun configMunicipio(municipios: List<Municipio>?) {
        val item = municipios?.singleOrNull{ it.id == mIdMunicipio }

        if(item != null){
            val count = requireView().findViewById<AppCompatSpinner>(R.id.spinnerMunicipio).adapter.count
            val index = municipios.indexOf(item)+1
            if(index <= count)
                setPositionSpiner(requireView().findViewById(R.id.spinnerMunicipio), index)
        }else{
            mIdMunicipio = null
        }
    }

    /**
     * Works like configMunicipio, for branches. A miss clears mIdSucursal, so switching to a
     * municipality without the previous branch forgets it.
     */
    internal fun configSala(sucursales: List<Sucursal>?) {

        val item = sucursales?.singleOrNull {
            it.id == mIdSucursal }

        if(item != null){
            mIdSucursal = item.id
            val count = requireView().findViewById<AppCompatSpinner>(R.id.spinnerSala).adapter.count
            val index = sucursales.indexOf(item)+1
            if(index <= count)
                setPositionSpiner(requireView().findViewById(R.id.spinnerSala), index)
        }else{
            mIdSucursal = null
        }
    }

    /**
     * A new ArrayAdapter replaces the old one on every call. ArrayAdapter renders each SpinnerItem
     * with its toString().
     */
    fun llenarSpinner(spinner: Spinner, data:List<SpinnerItem<*>>){
        val adapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item ,data)
        spinner.adapter = adapter
    }

    /**
     * The dialog is null when the fragment is not shown as a dialog. Otherwise the window is
     * assumed to exist and is stretched to full screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
        }
    }

    /**
     * Called after the new shop has been stored, on both the guest path and the server path.
     */
    interface ICambioSucursal{
        fun onSucursalCambiada()
    }
    companion object{
        /**
         * Tag string for callers that show the dialog; it is declared as var, so it can be
         * reassigned.
         */
        var TAG = "ElegirSucursalDialog"
    }
}

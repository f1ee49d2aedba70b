/*
 * Runs a one-time guided tour of the main screen, built with the FancyShowCase library. A welcome
 * card is shown on its own, and every later step is collected into one FancyShowCaseQueue. Each
 * step's Close button cancels the whole queue, and its Next button hides the current step so the
 * queue can move to the next one. Every step has a showOnce key, and a step is queued only while
 * that key is unseen, so a tour that was cut short resumes with the steps that are left. The
 * drawer is opened or closed around some steps so that their targets can be reached.
 */
package com.veltelix.deals.ui.main

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.veltelix.deals.R
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener

/**
 * A stateless singleton. Each call to configurar builds a fresh queue and fresh showcase views,
 * and nothing is kept between calls.
 */
object MainHelperTutorial {
    /**
     * Nullable targets are optional: a null view skips that step entirely. viewTiendaActual and
     * viewMenuChat are required, so the store step and the chat step are always built. The context
     * must be a live Activity, because each builder and hideCurrent use it to attach or find the
     * showcase overlay.
     */
    fun configurar(
        context: Activity,
        viewDrawerLayout: DrawerLayout,
        buscadorView: View?,
        viewTiendaActual: View,
        viewCodigoBarra: View?,
        viewPromocionesEspeciales: View?,
        viewProductosEnOferta: View?,
        viewFavoritos: View?,
        viewCompartir: View?,
        viewCarretilla: View?,
        viewMenuChat: View
    ) {
        // This queue is captured by every button handler below, so all steps share one queue
        // instance. Steps are added in source order, giving this sequence: store, search, special
        // offers, daily offers, share, favorites, chat, cart, final screen. Any step whose view is
        // null or that was already seen is left out.
        var queue = FancyShowCaseQueue()

        /******************
         * BIENVENIDA    *
         ******************/

        var fancyShowCaseBienvenida = FancyShowCaseView.Builder(context)
            .showOnce("caseBienvenida")
            .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
            .customView(
                R.layout.showcase_bienvenida,
                object : OnViewInflateListener {
                    // The welcome card is never added to the queue. Its two buttons decide whether
                    // the queued tour starts at all.
                    override fun onViewInflated(view: View) {
                        // Next on the welcome card is the only place in this method that calls
                        // queue.show(). If the welcome card was seen before, nothing shown here
                        // starts the queue, even if some queued steps remain unseen.
                        view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // hideCurrent is called before opening the drawer so the welcome
                                // overlay is gone and does not cover the drawer animation.
                                FancyShowCaseView.hideCurrent(context)
                                // The queue starts with the drawer open. The store step's dismiss
                                // listener closes it again once that step is dismissed.
                                viewDrawerLayout.openDrawer(Gravity.START)
                                // Waits 1000 ms after starting to open the drawer, so the drawer
                                // has time to open before the first queued step focuses its
                                // target.
                                viewDrawerLayout.postDelayed(
                                        { queue.show() },
                                        1000
                                )
                            }
                        })

                        // Close on the welcome card only hides it. The queue is never shown in
                        // that case, so the remaining steps stay unseen and can appear on a later
                        // call.
                        view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                FancyShowCaseView.hideCurrent(context)
                            }
                        })
                    }
                })
            .closeOnTouch(false)
            .build()

        /******************
         * TIENDA        *
         ******************/
        var fancyShowCaseTienda = FancyShowCaseView.Builder(context)
            .showOnce("caseTienda")
            .roundRectRadius(50)
            .focusBorderSize(5)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .focusOn(viewTiendaActual)
            .enableAutoTextPosition()
            .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
            .customView(
                R.layout.showcase_view,
                object : OnViewInflateListener {
                    // Each queued step fills the same textoInfo view in its layout with its own
                    // message. The layout itself is chosen per step by the customView call.
                    override fun onViewInflated(view: View) {
                        view.findViewById<TextView>(R.id.textoInfo).text =
                                "Elige la Sala de Ventas desde la que deseas comprar"

                        // Cancelling the queue ends the tour here, so none of the later queued
                        // steps are shown in this run.
                        view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                queue.cancel()
                            }
                        })

                        // Hiding the current step, rather than calling a next method, is what lets
                        // the queue move on. The same pattern is used in every queued step except
                        // favorites and the final screen.
                        view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                queue.current?.hide()
                            }
                        })
                    }
                })
            .dismissListener(object : DismissListener {
                // Runs when the store step is dismissed by any means. It closes the drawer that
                // the welcome Next button opened, so the steps that follow see the drawer closed.
                override fun onDismiss(id: String?) {
                    viewDrawerLayout.closeDrawers()
                }

                // Skipping the step does nothing, so the drawer is left as it was.
                override fun onSkipped(id: String?) {
                }
            })
            .build()

        // The check uses the same key that showOnce uses. For example, if the store step was seen
        // in an earlier run, it is not queued, and the queue starts at the search step, or at the
        // next non-null step after it.
        if (!fancyShowCaseTienda.isShownBefore) {
            queue.add(fancyShowCaseTienda)
        }

        /******************
         * BUSCADOR         *
         ******************/

        if (buscadorView != null) {
            // Built only when a search view was passed in. The focus settings match the store
            // step: a rounded rectangle with radius 50 and a border of 5.
            var fancyShowCaseBuscador = FancyShowCaseView.Builder(context)
                .roundRectRadius(50)
                .focusBorderSize(5)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .showOnce("caseBuscador")
                .focusOn(buscadorView)
                .enableAutoTextPosition()
                .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
                .customView(
                    R.layout.showcase_view,
                    object : OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            view.findViewById<TextView>(R.id.textoInfo).text =
                                    "Busca tu producto digitándolo, por voz o escaneando el código de barra"

                            view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.cancel()
                                }
                            })

                            view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.current?.hide()
                                }
                            })
                        }
                    })
                .build()
            // The same unseen-key check as the store step, so a search step seen earlier is left
            // out of the queue.
            if (!fancyShowCaseBuscador.isShownBefore) {
                queue.add(fancyShowCaseBuscador)
            }
        }

        /******************
         * PRODUCTOS EN OFERTA ESPECIAL  *
         ******************/

        if (viewPromocionesEspeciales != null) {
            // This step and the following ones use showcase_view_bottom instead of showcase_view.
            // They set no focus shape, so they keep whatever shape the library uses by default.
            var fancyShowCasePromocionesEspeciales = FancyShowCaseView.Builder(context)
                .showOnce("casePromocionesEspeciales")
                .focusOn(viewPromocionesEspeciales)
                .enableAutoTextPosition()
                .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
                .customView(
                    R.layout.showcase_view_bottom,
                    object : OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            view.findViewById<TextView>(R.id.textoInfo).text =
                                    "Aquí encontrarás las ofertas especiales de tu Sala de Ventas favorita"

                            view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.cancel()
                                }
                            })

                            view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.current?.hide()
                                }
                            })
                        }
                    })
                .build()
            // Queued only while its showOnce key is unseen.
            if (!fancyShowCasePromocionesEspeciales.isShownBefore) {
                queue.add(fancyShowCasePromocionesEspeciales)
            }
        }

        /******************
         * PRODUCTOS EN OFERTA DEL DIA *
         ******************/
        if (viewProductosEnOferta != null) {
            // The daily offers step follows the special offers step when both views are present,
            // because it is added right after it.
            var fancyShowCaseProductosEnOferta = FancyShowCaseView.Builder(context)
                .showOnce("caseProductosEnOferta")
                .focusOn(viewProductosEnOferta)
                .enableAutoTextPosition()
                .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
                .customView(
                    R.layout.showcase_view_bottom,
                    object : OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            view.findViewById<TextView>(R.id.textoInfo).text = "Y aquí las ofertas del día"
                            view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.cancel()
                                }
                            })

                            view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.current?.hide()
                                }
                            })
                        }
                    })
                .build()
            // Queued only while its showOnce key is unseen.
            if (!fancyShowCaseProductosEnOferta.isShownBefore) {
                queue.add(fancyShowCaseProductosEnOferta)
            }
        }

        /******************
         * COMPARTIR *
         ******************/
        if (viewCompartir != null) {
            // Built only when a share view was passed in.
            var fancyShowCaseCompartir = FancyShowCaseView.Builder(context)
                .showOnce("caseCompartir")
                .focusOn(viewCompartir)
                .enableAutoTextPosition()
                .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
                .customView(
                    R.layout.showcase_view_bottom,
                    object : OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            view.findViewById<TextView>(R.id.textoInfo).text =
                                    "Comparte tu carretilla con otro usuario para hacer las compras juntos. \n ¡Te encantará!"

                            view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.cancel()
                                }
                            })

                            view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.current?.hide()
                                }
                            })
                        }
                    })
                .build()
            // Queued only while its showOnce key is unseen.
            if (!fancyShowCaseCompartir.isShownBefore) {
                queue.add(fancyShowCaseCompartir)
            }
        }

        /******************
         * FAVORITO CASE   *
         ******************/
        if (viewFavoritos != null) {
            // The favorites step prepares the drawer for the chat step that is queued after it.
            // closeOnTouch(false) keeps a tap on the overlay from dismissing it, so the
            // drawer-opening Next button is the way forward, apart from Close.
            var fancyShowCaseFavorito = FancyShowCaseView.Builder(context)
                .showOnce("caseFavorito")
                .focusOn(viewFavoritos)
                .enableAutoTextPosition()
                .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
                .customView(
                    R.layout.showcase_view_bottom,
                    object : OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            view.findViewById<TextView>(R.id.textoInfo).text = "Aquí tus productos FAVORITOS"
                            view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.cancel()
                                }
                            })

                            view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // The drawer is opened again here because the store step's
                                    // dismiss listener closed it earlier.
                                    viewDrawerLayout.openDrawer(Gravity.START)
                                    // Delaying the hide by 1000 ms means the queue moves on only
                                    // after the drawer has had time to open. The next step,
                                    // normally chat, can then focus a view once the drawer is
                                    // showing.
                                    viewDrawerLayout.postDelayed(
                                            { queue.current?.hide() },
                                            1000
                                    )
                                }
                            })
                        }
                    })
                .closeOnTouch(false)
                .build()
            // Queued only while its showOnce key is unseen. If favorites is skipped, the drawer is
            // not reopened before chat.
            if (!fancyShowCaseFavorito.isShownBefore) {
                queue.add(fancyShowCaseFavorito)
            }
        }

        /******************
         * CHAT CASE   *
         ******************/

        var fancyShowCaseChat = FancyShowCaseView.Builder(context)
            .showOnce("caseChat")
            .focusOn(viewMenuChat)
            .roundRectRadius(50)
            .focusBorderSize(5)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .enableAutoTextPosition()
            .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
            .customView(
                R.layout.showcase_chat,
                object : OnViewInflateListener {
                    // Uses its own showcase_chat layout, but the same textoInfo, btnCerrar and
                    // btnSiguiente ids as the other steps.
                    override fun onViewInflated(view: View) {
                        view.findViewById<TextView>(R.id.textoInfo).text = "Si tienes dudas, escribe a nuestro chat en línea"

                        view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                queue.cancel()
                            }
                        })

                        // Next hides this step. The dismiss listener below then closes the drawer
                        // before the cart step appears.
                        view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                queue.current?.hide()
                            }
                        })
                    }
                })
            .dismissListener(object : DismissListener {
                // Closes the drawer that the favorites step opened, so the remaining steps run
                // with the drawer shut.
                override fun onDismiss(id: String?) {
                    viewDrawerLayout.closeDrawers()
                }

                // As with the store step, skipping leaves the drawer untouched.
                override fun onSkipped(id: String?) {
                }
            })
            .closeOnTouch(false)
            .build()
        // The chat step is always built because its target view is never null. It is still
        // queued only if not seen before.
        if (!fancyShowCaseChat.isShownBefore) {
            // Added after favorites and before cart, which matches the drawer opening and closing
            // done by those neighboring steps.
            queue.add(fancyShowCaseChat)
        }

        /******************
         * CARRETILLA  *
         ******************/
        if (viewCarretilla != null) {
            // Built only when a cart view was passed in. It is the last step that focuses a view.
            var fancyShowCaseCarretilla = FancyShowCaseView.Builder(context)
                .showOnce("caseCarretilla")
                .focusOn(viewCarretilla)
                .enableAutoTextPosition()
                .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
                .customView(
                    R.layout.showcase_view_bottom,
                    object : OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            view.findViewById<TextView>(R.id.textoInfo).text =
                                    "Y por último, encuentra el detalle de tu carretilla y termina de comprar"

                            view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.cancel()
                                }
                            })

                            view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    queue.current?.hide()
                                }
                            })
                        }
                    })
                .build()
            // Queued only while its showOnce key is unseen.
            if (!fancyShowCaseCarretilla.isShownBefore) {
                queue.add(fancyShowCaseCarretilla)
            }
        }

        /******************
         * COMPRAR   *
         ******************/

        var fancyShowCasePantallaFinal = FancyShowCaseView.Builder(context)
            .showOnce("casePantallaFinal")
            .enableAutoTextPosition()
            .backgroundColor(ContextCompat.getColor(context, R.color.showcaseBackground))
            .customView(
                R.layout.showcase_view,
                object : OnViewInflateListener {
                    // The closing card has no focusOn, so it is shown as a plain overlay over the
                    // whole screen.
                    override fun onViewInflated(view: View) {
                        view.findViewById<TextView>(R.id.textoInfo).text = "Ahora sí, ¡Empecemos!"

                        view.findViewById<Button>(R.id.btnCerrar).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                queue.cancel()
                            }
                        })

                        // Because this is the last queued step, Next cancels the queue instead of
                        // hiding the step. That ends the tour the same way Close does.
                        view.findViewById<Button>(R.id.btnSiguiente).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                queue.cancel()
                            }
                        })
                        // Close is hidden, leaving only the relabelled Next button to end the
                        // tour.
                        view.findViewById<Button>(R.id.btnCerrar).visibility = View.GONE
                        // The button label is set in code and overrides whatever text the layout
                        // gives it.
                        view.findViewById<Button>(R.id.btnSiguiente).text = "Comprar"
                    }
                }).build()
        // Queued only while its showOnce key is unseen. Once the closing card has been seen, the
        // tour ends after the last other step that is still unseen.
        if (!fancyShowCasePantallaFinal.isShownBefore) {
            queue.add(fancyShowCasePantallaFinal)
        }

        /******************
         * INICIO *
         ******************/
        if (!fancyShowCaseBienvenida.isShownBefore) {
            // Showing the welcome card directly is the entry point of the tour. If it has been
            // seen, configurar only builds steps and never displays any of them.
            fancyShowCaseBienvenida.show()
        }
    }
}

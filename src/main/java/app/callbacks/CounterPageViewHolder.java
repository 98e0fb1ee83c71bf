package app.callbacks;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.counter.AppExecutors;
import app.counter.CounterApp;
import app.counter.CounterSaveTask;
import app.counter.SoundType;

import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.preferences.CounterPreferences;

import java.util.Arrays;
import java.util.List;

import cynenex.CyneNexTask;
import androidx.core.content.ContextCompat;

/**
 * ! Utiliza el patrón ViewHolder, recupera las referencias a los elementos de presentación
 * de un contador y gestiona sus botones, sonidos y animaciones.
 */
public final class CounterPageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shown when there is no counter, and offered in the reset dialog when the counter has no
     * reset value.
     */
    public static final int DEFAULT_VALUE = 0;
    private static final String TAG = "Counter:ViewHolder";

    // ! Atributos básicos
    public final Context context; // ctx necesario, inyectado en la clase

    public final ConstraintLayout buttonsLayout; // ConstraintLayout con los botones
    public final LinearLayout digitsLayout;
    public final ImageButton resetButton;
    public final TextView nameText;
    public final ImageButton addButton; // Botón Add
    public final ImageButton minusButton; // Botón Minus
    public final ImageButton moveButton;
    public final ImageSwitcher unitsSwitcher; //Switchèr de 4 dígitos en total para mostrar el contador
    public final ImageSwitcher tensSwitcher;
    public final ImageSwitcher thousandsSwitcher;
    public final ImageSwitcher hundredsSwitcher;

    /**
     * ! Lista de switchers de dígitos para gestionar las animaciones
     */
    public final List switchers;


    /**
     * Vibrator
     */
    public Vibrator vibrator;
    /**
     * Stays null until the first animateSlide, so the first call always loads the animations.
     */
    public Boolean lastSlideState;

    //! Model data
    public Counter lastCounter;
    public Counter counter;

    /**
     * ! Recupera las referencias a los elementos de presentación
     * @param ctx Contexto usado para recursos, sonidos y vibración
     * @param itemLayoutView Vista del elemento con los componentes del contador
     */
    public CounterPageViewHolder(Context ctx, View itemLayoutView) {
        super(itemLayoutView);
        this.context = ctx;
        // !  ------------------------------------// Linkar componentes UI  sector DISPLAY ------------------------------------//
        this.digitsLayout = itemLayoutView.findViewById(R.id.LinearLayoutDigits);
        this.buttonsLayout = itemLayoutView.findViewById(R.id.layoutButtons);
        this.resetButton = itemLayoutView.findViewById(R.id.btnReset);
        // !  ------------------------------------// Linkar componentes UI  sector BUTTONS ------------------------------------//
        this.nameText = itemLayoutView.findViewById(R.id.tvCounterName);
        this.addButton = itemLayoutView.findViewById(R.id.btnAdd);
        this.minusButton = itemLayoutView.findViewById(R.id.btnMinus);
        this.moveButton = itemLayoutView.findViewById(R.id.btnMove);
        // Switchers de los 4 dígitos
        this.unitsSwitcher = itemLayoutView.findViewById(R.id.layoutUnits);
        this.tensSwitcher = itemLayoutView.findViewById(R.id.layoutTens);
        this.thousandsSwitcher = itemLayoutView.findViewById(R.id.layoutThousends);
        this.hundredsSwitcher = itemLayoutView.findViewById(R.id.layoutHundreds);

        /*
         * Lista para gestionar animaciones.
         */
        switchers = Arrays.asList(unitsSwitcher, tensSwitcher, hundredsSwitcher, thousandsSwitcher);
        // ---------------------------------------- Animación de texto al cambiar con Switcher ------------------------------------//
        // Set the ViewFactory of the ImageSwitcher that will create ImageView object when asked

        /*
         * For the animation to work ImageSwitchers must have 2 Image Views inside, only add ONCE setFactory
         */
        for (ImageSwitcher switcher : (List<ImageSwitcher>) switchers) {
            switcher.setFactory(new DigitViewFactory(this));
        }
        // ----------------------------------------  Fin animación ------------------------------------//
        // ---------------------------------------- Suscribir los botones --------------------
        // Incrementar/Decrementar
        addButton.setOnClickListener(new CounterButtonListener(this, CounterButtonListener.KIND_INCREMENT));
        minusButton.setOnClickListener(new CounterButtonListener(this, CounterButtonListener.KIND_DECREMENT));
        // Resetear
        resetButton.setOnClickListener(new CounterButtonListener(this, CounterButtonListener.KIND_RESET));
        // Aplicar preferencias de usuario
        applyPreferences();
        if ((counter != null)) {
            nameText.setText(counter.getName());
            displayValue(counter.getCount());
        }
    }

    /**
     * The vibrator is looked up once and cached; from Android 12 it comes through VibratorManager.
     * It can be null, and vibrate checks for that.
     */
    public final Vibrator getVibrator() {
        if (vibrator == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                final VibratorManager vibratorManager =
                        (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = vibratorManager.getDefaultVibrator();
            } else {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
        return vibrator;
    }

    // Vibración al click de botones
    public static void vibrate(CounterPageViewHolder holder) {
        // Vibrar?
        if (holder.getVibrator() != null) {
            if (holder.getPreferences() != null) {
                if (holder.getPreferences().isCbVibration()) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            holder.getVibrator().vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            // Before Android 8, a plain 40 ms pulse.
                            holder.getVibrator().vibrate(40);
                        }
                    } catch (RuntimeException e) {
                        Log.d(TAG, "", e);
                    }
                }
            }
        }
    }

    // -------------------------------------- Para aplicar cambios durante el binding ---------------------------------------//
    public final void applyPreferences() {
        // -----------------------------------   Showing btn increment and decrement ----------------------------------//
        boolean increase = getPreferences().isCbDisplayButton();
        boolean decrease = getPreferences().isCbDisplayMinusButton();
        // muestra / oculta (INCREMENT)
        int showIncrease = (increase) ? View.VISIBLE : View.INVISIBLE;
        // muestra / oculta (DECREMENT)
        int showDecrease = (decrease) ? View.VISIBLE : View.GONE;
        // ---------------------------------- Ajuste fino de UI botones (+ y -)----------------------//
        if (minusButton != null) {
            // Padding is recomputed only when the minus visibility changes, not on every bind.
            if (showDecrease != minusButton.getVisibility()) {
                // DECREMENT
                int paddingBig = (int) context.getResources().getDimension(R.dimen.btn_minus_width);
                // For example, a minus width of 90 px gives 30 px of padding on each side of the
                // add button while minus is gone.
                int paddingSmall = paddingBig / 3;
                minusButton.setVisibility(showDecrease);
                // INCREMENT
                if (showIncrease == View.VISIBLE) { // never touch the increase button when it is hidden
                    if (View.GONE == showDecrease) {
                        addButton.setPadding(paddingSmall, 0, paddingSmall, 0);
                    } else {
                        addButton.setPadding(0, 0, 0, 0);
                    }
                }
            }
        }
        // INCREMEMENT
        if (addButton != null) {
            addButton.setVisibility(showIncrease);
        }
        // -------------------------------- DIRECCIÓN EN LA QUE SE MUESTRAN LOS BOTONES-----------------------------------------//
        if ((minusButton != null)
                && (minusButton.getVisibility() == View.VISIBLE)
                && (addButton != null)
                && (addButton.getVisibility() == View.VISIBLE)) {
            // Dirección desde layout: RTL = 1; LTR = 0; heredada = 2
            int currentDirection = View.LAYOUT_DIRECTION_INHERIT;
            try {
                currentDirection = context.getResources().getConfiguration().getLayoutDirection();
            } catch (Exception e) {
                // sin configuración disponible se mantiene la dirección heredada
            }
            // Desde preferencias CounterPreferences - defecto sistema
            int desiredDirection = currentDirection;
            // Direction 0 forces LTR and 1 forces RTL; any other value follows the configuration
            // direction.
            if (getPreferences().getButtonsDirection() == 0) {
                desiredDirection = View.LAYOUT_DIRECTION_LTR;
            } else if (getPreferences().getButtonsDirection() == 1) {
                desiredDirection = View.LAYOUT_DIRECTION_RTL;
            }
            // The add button's parent must be a ConstraintLayout, or this cast throws.
            ConstraintLayout parent = (ConstraintLayout) addButton.getParent();
            // Layout is forced only when the direction actually changes.
            if (parent.getLayoutDirection() != desiredDirection) {
                parent.setLayoutDirection(desiredDirection);
                parent.forceLayout();
                addButton.forceLayout();
                minusButton.forceLayout();
            }

        }
        // -----------------------------------   Showing btn reset ----------------------------------//
        boolean reset = getPreferences().isCbResetButton();
        // muestra / oculta (RESET)
        int showReset = (reset) ? View.VISIBLE : View.INVISIBLE;
        if ((showReset != resetButton.getVisibility())) {
            resetButton.setVisibility(showReset);
        }
        // ------------------------------------  Fin Showing btns  ----------------------------------//
    }

    // ------------------------------------ setDigit(int, int): fija el dígito en la posición dada (0..3) al valor `digit`.



    /**
     * Select the image button inside switcher to display a value
     * @param position switcher selected
     * @param digit V digito [0...9]
     */

    public final void setDigit(int position, int digit) {
        ImageSwitcher selectedSwitcher = null;

        if (position == 0) {
            selectedSwitcher = unitsSwitcher;
        } else if (position == 1) {
            selectedSwitcher = tensSwitcher;
        } else if (position == 2) {
            selectedSwitcher = hundredsSwitcher;
        } else if (position == 3) {
            selectedSwitcher = thousandsSwitcher;
        }

        if (selectedSwitcher != null) {

            Integer last = (Integer) selectedSwitcher.getTag();
            CounterApp app = CounterApp.getInstance();
            // The digital type uses the alternate drawable list; any other type, or no
            // preferences, uses the default list. digit is the index into that list.
            boolean digital = (getPreferences() != null)
                    && context.getString(R.string.digital).equals(getPreferences().getType());
            int drawable = digital
                    ? app.getAltDigitDrawables().get(digit)
                    : app.getDigitDrawables().get(digit);

            // The tag holds the drawable last set, so writing the same digit again skips the
            // switcher and plays no animation.
            if (last != null) {
                if (last.equals(drawable)) {
                    return; // same image already shown
                } // else set new value
            } // else set
            selectedSwitcher.setTag(drawable);
            selectedSwitcher.setImageResource(drawable);
        }
    }

    // ------------------------------------ setRedBackground(boolean)

    /**
     * ! Propiedad para gestionar panel contador rojo negativo
     */
    public final void setRedBackground(boolean on) {
        // A null tag counts as false, so the first call with false changes no background and only
        // stores the tag.
        if (on != Boolean.TRUE.equals(digitsLayout.getTag())) {
            if (on) {
                digitsLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_bg_display_red));
                for (ImageSwitcher switcher : (List<ImageSwitcher>) switchers) {
                    switcher.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_number_red_bg));
                }

            } else {
                digitsLayout.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.layer_bg_display));

                for (ImageSwitcher switcher : (List<ImageSwitcher>) switchers) {

                    switcher.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_number_bg));
                }
            }
        }
        digitsLayout.setTag(on);
    }

    // --------------------------------------   getPreferences  ----------------------------------//
    public final CounterPreferences getPreferences() {
        // The application's cached preferences come first; otherwise they are loaded through this
        // holder's context. The result may still be null.
        CounterApp cApp = CounterApp.getInstance();
        CounterPreferences preferences = cApp.preferences;
        if (preferences == null) {
            preferences = cApp.getPreferences(context);
        }
        return preferences;
    }

    // ------------------------------------ Actualiza obligatoriamente los elementos indicados
    public final void refresh() {
        // Without a counter the display shows an empty name and 0.
        String name = (counter != null) ? counter.getName() : "";
        int value = (counter != null) ? counter.getCount() : DEFAULT_VALUE;

        applyPreferences();
        // The name is written only when it differs, so a rebind does not set the same text again.
        if ((nameText != null) && (!name.contentEquals(nameText.getText()))) {
            nameText.setText(name);
        }
        displayValue(value);
    }

    // -------------------------------------- displayValue

    /**
     * Muestra el valor en el display de 4 dígitos
     *
     * @param value El valor a mostrar
     */
    public final void displayValue(int value) {
        // Only the low four digits are shown: 1234 gives 1, 2, 3, 4 and 12345 shows 2345.
        int lastFour = value % 10000;
        int belowThousand = lastFour % 1000;
        int belowHundred = lastFour % 100;
        int belowTen = lastFour % 10;
        int units = belowTen;
        int tens = (belowHundred - belowTen) / 10;
        int hundreds = (belowThousand - belowHundred) / 100;
        int thousands = (lastFour - belowThousand) / 1000;
        // ajuste negativos
        // ---------------------------------------- NEGATIVE NUMBERS  ----------------------------------
        if (value < 0) {
            setRedBackground(true);
            units = Math.abs(units);
            tens = Math.abs(tens);
            hundreds = Math.abs(hundreds);
            thousands = -1;
            setDigit(3, thousands);
        }
        // Nueva animación solo cuando cambia el dígito
        setDigit(0, units);
        setDigit(1, tens);
        setDigit(2, hundreds);
        // atrás negativos
        if (value >= 0) {
            setRedBackground(false);
            setDigit(3, thousands);
        }
    }

    // ------------------------------------ Registra el cambio en segundo plano
    public final void recordChange() {
        // The change is recorded on a background executor, so the click thread does not wait for
        // it.
        AppExecutors.getInstance()
                .submitTask(new CounterSaveTask(this, 2));
    }
    // ---------------------------------- Botón Decrementar ------------------------------------//

    public final void decrement() {
        // Decrement can be switched off in preferences; increment has no such switch.
        if (getPreferences().isCbDecrementButton()) {
            if (counter != null) {
                boolean changedOk = counter.decrement(counter.getIncrement());

                if (changedOk) {
                    //actualiza historial con último cambio
                    recordChange();
                    playSound(SoundType.SOUND_DOWN);
                    // animateSlide runs before the task is posted, so the switchers already carry
                    // this direction's animations when it runs.
                    animateSlide(false);
                    itemView.post(new CyneNexTask(this, 6));
                    // Landing exactly on the lower limit plays both the down and the bottom sounds
                    // and shows a toast.
                    if ((counter.getDown() != null) && (counter.getDown().equals(counter.getCount()))) {
                        playSound(SoundType.SOUND_BOTTOM);
                        Toast.makeText(
                                        context,
                                        context.getString(R.string.valorMinimoAlcanzado),
                                        Toast.LENGTH_LONG)
                                .show();
                    }
                    // Hablar en incrementos de n
                    speakValue();
                } else {
                    // A refused decrement plays only the bottom sound; no record or animation
                    // follows.
                    playSound(SoundType.SOUND_BOTTOM);
                }
            }
        }
    }

    // ----------------------------------------------- Botón Increment -----------------------------------------------//

    public final void increment() {
        if (counter != null) {
            boolean changedOk = counter.increment(counter.getIncrement());
            if (changedOk) {
                // ACTUALIZAR HISTORIAL
                recordChange();
                playSound(SoundType.SOUND_COUNT);
                animateSlide(true);
                itemView.post(new CyneNexTask(this, 6));
                // usa top value, si existe
                if ((counter.getTop() != null) && (counter.getTop().equals(counter.getCount()))) {
                    playSound(SoundType.SOUND_TOP);
                    Toast.makeText(
                                    context, context.getString(R.string.valorMaximoAlcanzado), Toast.LENGTH_LONG)
                            .show();
                }
                // Hablar en incrementos de n
                speakValue();
            } else {
                playSound(SoundType.SOUND_TOP);
            }
        }
    }


    public final void playSound(final SoundType value) {
        if (getPreferences() != null) {
            // Sonidos de grupo 2 (límite) dependen del interruptor de límite, el resto del de click
            boolean paso = (getPreferences().isCbClickSound() || value.group == 2)
                    && (getPreferences().isCbLimitSound() || value.group != 2);
            ///  playSound
            if (paso) {
                try {
                    // A failure in the sound manager is logged and never reaches the click
                    // handler.
                    CounterApp.getInstance().getSoundManager().playEffect(context, value);
                } catch (Exception ex) {
                    Log.e(TAG, "playSound", ex);
                }
            }
        }
    }

    public final void animateSlide(boolean up) {
        // Animations are reloaded only when the slide direction changes.
        if ((lastSlideState == null) || (lastSlideState != up)) {
        /*
        Cada número deslizará con 150ms de diferencia
         */
            int position = 0;
            for (ImageSwitcher switcher : (List<ImageSwitcher>) switchers) {

                position ++;
                // Delays follow the list order: 0, 150, 300 and 450 ms for units, tens, hundreds
                // and thousands.
                Long delay = (long) ((position - 1) * 150);
                final Animation slide_in;
                final Animation slide_out;
                if (up) {
                    slide_in = AnimationUtils.loadAnimation(context, R.anim.slide_count_in_up);
                    slide_out = AnimationUtils.loadAnimation(context, R.anim.slide_count_out_up);
                } else {
                    slide_in = AnimationUtils.loadAnimation(context, R.anim.slide_count_in_down);
                    slide_out = AnimationUtils.loadAnimation(context, R.anim.slide_count_out_down);
                }
                if (delay != null) {
                    slide_in.setStartOffset(delay);
                    slide_out.setStartOffset(delay);
                }

                switcher.setInAnimation(slide_in);
                switcher.setOutAnimation(slide_out);

            }
            lastSlideState = up;
        }
    }

    /** Speaks the current value when speech is enabled and the value is a multiple of the configured interval. */
    public final void speakValue() {
        // Call only after a successful change; counter must not be null.
        int value = counter.getCount();
        if (getPreferences().isCbSpeakingCounter()) {
            int interval = getPreferences().getSpeakCountInterval();
            // interval > 0 keeps the modulo from dividing by zero.
            if (interval > 0 && CounterApp.getInstance().tts != null) {
                // With interval 5, 10, 15 and -5 are spoken, but 12 is not.
                if (value % interval == 0) {
                    // QUEUE_FLUSH drops speech still queued, so fast clicks speak only the latest
                    // value.
                    CounterApp.getInstance().tts.speak(String.valueOf(value), TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        }
    }
}

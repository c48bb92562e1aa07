package com.taldabex.base.tools;

import androidx.databinding.ViewDataBinding;

import com.taldabex.base.viewModel.BaseViewModel;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the generic type arguments of the base classes: the page's ViewModel class and the ViewModel's repository.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The class type arguments of the nearest parameterized superclass of obj's class, binding classes left out:
     * for a page {@code X extends BaseActivity<XBinding, XViewModel>} that is {@code [XViewModel.class]}.
     */
    public static Class[] getTypeClass(Object obj) {
        // Passing Object as the raw type accepts the first parameterized superclass of any kind.
        ParameterizedType type = findParameterized(obj.getClass(), Object.class);
        List<Class> result = new ArrayList<>();
        if (type != null) {
            for (Type arg : type.getActualTypeArguments()) {
                Class c = rawClass(arg);
                // Binding types are dropped so that index 0 is the ViewModel. For example, the
                // arguments [XBinding, XViewModel] become [XViewModel]. Type variables and
                // wildcards give null from rawClass and are dropped too.
                if (c != null && !ViewDataBinding.class.isAssignableFrom(c)) {
                    result.add(c);
                }
            }
        }
        return result.toArray(new Class[0]);
    }

    /**
     * The repository of a ViewModel: a new instance of the type argument RP of {@code BaseViewModel<RP>}, or null
     * when that type is abstract, an interface or cannot be made.
     */
    @SuppressWarnings("unchecked")
    public static <RP> RP create(BaseViewModel<?> vm) {
        ParameterizedType type = findParameterized(vm.getClass(), BaseViewModel.class);
        if (type == null) {
            return null;
        }
        // A ViewModel subclass that is itself still generic leaves a type variable here. That
        // gives null, so no repository is made.
        Class c = rawClass(type.getActualTypeArguments()[0]);
        if (c == null || c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
            return null;
        }
        try {
            // The type needs a no-argument constructor. Any failure gives null rather than an
            // exception.
            return (RP) c.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** Walks up from cls to the first generic superclass (whose raw type is rawType, unless that is Object). */
    private static ParameterizedType findParameterized(Class<?> cls, Class<?> rawType) {
        // A parameterized superclass with another raw type is skipped, and the walk goes on up to
        // Object.
        while (cls != null && cls != Object.class) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                if (rawType == Object.class || p.getRawType() == rawType) {
                    return p;
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    private static Class rawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            // For example, List<String> gives List.class.
            return (Class) ((ParameterizedType) type).getRawType();
        }
        return null;
    }
}

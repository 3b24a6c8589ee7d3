package app.account.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnebex.life.water.R;

import app.log.Logger;

import b.k.a.F;

/**
 * Hosts one child fragment whose class is read from the "fragmentClass" entry, then hands the
 * child the same arguments object so it sees what this host received.
 */
public class ModalParentFragment extends b.k.a.i_2
{
    @Override
    public View a ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate ( R.layout.modal_parent_fragment, container, false );
        final Class < ? > fragmentClass = (Class <?> ) g.getSerializable ( "fragmentClass" );
        // Any failure, including a missing entry, a value that is not a class, or a class that
        // cannot be created without arguments, is only logged, and the empty layout is still
        // returned.
        try
        {
            b.k.a.i_2 fragment = (b.k.a.i_2) fragmentClass.newInstance ();
            fragment.m ( g );
            F t = n().a ();
            t.b ( R.id.content, fragment );
            t.a ( (String) null );
            t.a ();
        }
        catch ( final Exception e )
        {
            Logger.error ( e );
        }

        return view;
    }
}
